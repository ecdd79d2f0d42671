package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ZsvBeforeRevertSnapshotGroupFlow$2$3$1$AjcClosure1 extends AroundClosure {
    public ZsvBeforeRevertSnapshotGroupFlow$2$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ZsvBeforeRevertSnapshotGroupFlow$2$3$1.run_aroundBody0(((ZsvBeforeRevertSnapshotGroupFlow$2$3$1) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
