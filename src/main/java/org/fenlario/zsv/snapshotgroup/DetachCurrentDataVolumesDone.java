/*
 * Receives the errors the detach loop collected. done sends itself and the list through
 * AsyncBackupAspect's around advice, whose closure calls doneBody, and doneBody resumes or fails
 * the trigger. Unlike the reply callback, done sets no thread context before the advice.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * Runs when the detach loop ends: a failed detach fails the step, else the chain goes on.
 */
class DetachCurrentDataVolumesDone extends WhileDoneCompletion {
    final DetachCurrentDataVolumesFlow parentFlow;

    /**
     * DetachCurrentDataVolumesFlow.run also passes this trigger to the constructor as the
     * associated parent.
     */
    private final FlowTrigger trigger;

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new DetachCurrentDataVolumesDoneClosure(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(DetachCurrentDataVolumesDone self, ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            // Only the first cause fails the step, and the rest of the list is dropped.
            self.trigger.fail(errorCodeList.getCauses().get(0));
        }
    }


    DetachCurrentDataVolumesDone(final DetachCurrentDataVolumesFlow parentFlow, AsyncBackup associatedParent, AsyncBackup[] children, final FlowTrigger trigger) {
        super(associatedParent, children);
        this.parentFlow = parentFlow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
