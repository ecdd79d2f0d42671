/*
 * Handles the reply to a message sent in one step of an asynchronous loop: on success the step is
 * marked done, and on failure the error is recorded and the loop is finished. Each reply first
 * gets thread-context setup, then passes through the async-backup around advice, which runs the
 * handling body through a closure.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class ZsvBeforeRevertSnapshotGroupFlow$3$1$1 extends CloudBusCallBack {
    final ZsvBeforeRevertSnapshotGroupFlow$3$1 parentFlow;

    private final WhileCompletion completion;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ZsvBeforeRevertSnapshotGroupFlow$3$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Body that the closure runs; a null reply would throw here, because isSuccess is called
     * without a check.
     */
    static final void run_aroundBody0(ZsvBeforeRevertSnapshotGroupFlow$3$1$1 self, MessageReply reply) {
            if (reply.isSuccess()) {
                self.completion.done();
            } else {
                self.completion.addError(reply.getError());
                // Calling allDone after addError signals the whole loop as finished instead of
                // only this step.
                self.completion.allDone();
            }
        }



    ZsvBeforeRevertSnapshotGroupFlow$3$1$1(final ZsvBeforeRevertSnapshotGroupFlow$3$1 parentFlow, AsyncBackup associatedParent, AsyncBackup[] children, final WhileCompletion completion) {
        super(associatedParent, children);
        this.parentFlow = parentFlow;
        this.completion = completion;
        // Runs after both fields are set, so the thread-context aspect sees a fully built
        // callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
