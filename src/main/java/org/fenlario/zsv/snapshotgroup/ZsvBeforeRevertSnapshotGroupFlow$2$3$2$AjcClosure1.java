package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ZsvBeforeRevertSnapshotGroupFlow$2$3$2$AjcClosure1 extends AroundClosure {
    public ZsvBeforeRevertSnapshotGroupFlow$2$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ZsvBeforeRevertSnapshotGroupFlow$2$3$2.done_aroundBody0(((ZsvBeforeRevertSnapshotGroupFlow$2$3$2) args[0]), ((ErrorCodeList) state[1]));
        return null;
    }
}
