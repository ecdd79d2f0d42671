package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsvBeforeRevertSnapshotGroupFlow$2$5$AjcClosure1 extends AroundClosure {
    public ZsvBeforeRevertSnapshotGroupFlow$2$5$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Index 1 of state must be the data map, matching the {this, data} array built in handle.
     */
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ZsvBeforeRevertSnapshotGroupFlow$2$5.handle_aroundBody0(((ZsvBeforeRevertSnapshotGroupFlow$2$5) args[0]), ((Map) state[1]));
        return null;
    }
}
