/*
 * Completion called when a loop over volumes finishes, and it moves the enclosing flow on to its
 * next step. The done call passes through the async-backup around advice, which runs the body
 * through a closure that holds this instance and the error list.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class ZsvBeforeRevertSnapshotGroupFlow$3$1$2 extends WhileDoneCompletion {
    final ZsvBeforeRevertSnapshotGroupFlow$3$1 parentFlow;

    private final FlowTrigger trigger;

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ZsvBeforeRevertSnapshotGroupFlow$3$1$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(ZsvBeforeRevertSnapshotGroupFlow$3$1$2 self, ErrorCodeList errorCodeList) {
        // The errorCodeList is not read here, so the trigger advances whatever errors it holds.
        self.trigger.next();
    }


    ZsvBeforeRevertSnapshotGroupFlow$3$1$2(final ZsvBeforeRevertSnapshotGroupFlow$3$1 parentFlow, AsyncBackup associatedParent, AsyncBackup[] children, final FlowTrigger trigger) {
        super(associatedParent, children);
        this.parentFlow = parentFlow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
