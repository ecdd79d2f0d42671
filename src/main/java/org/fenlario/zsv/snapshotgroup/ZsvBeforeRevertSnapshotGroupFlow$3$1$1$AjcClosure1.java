/*
 * Closure that lets the async-backup around advice resume the reply-handling body for one callback
 * and its MessageReply.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ZsvBeforeRevertSnapshotGroupFlow$3$1$1$AjcClosure1 extends AroundClosure {
    public ZsvBeforeRevertSnapshotGroupFlow$3$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        // The callback comes from args[0], but the reply is read from the stored state at index 1,
        // matching the {this, reply} array built by the caller; the body returns nothing, so null
        // is returned.
        ZsvBeforeRevertSnapshotGroupFlow$3$1$1.run_aroundBody0(((ZsvBeforeRevertSnapshotGroupFlow$3$1$1) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
