/*
 * Carries a failure out of the inner chain. handle sets the thread context, then sends itself, the
 * error and the data map through AsyncBackupAspect's around advice, whose closure calls handleBody
 * to fail the outer trigger. It follows SnapshotGroupFlowDoneHandler step for step.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Error handler of the inner chain. Any failing step fails the outer flow with the same, unchanged
 * error code.
 */
class SnapshotGroupFlowErrorHandler extends FlowErrorHandler {
    final SnapshotGroupDeviceFlows parentFlow;

    /**
     * This is the outer flow's trigger, which handleBody fails.
     */
    private final FlowTrigger trigger;

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // Reordering this array would give the closure's casts the wrong objects.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SnapshotGroupFlowErrorClosure(new Object[]{this, errCode, data}));
    }

    static final void handleBody(SnapshotGroupFlowErrorHandler self, ErrorCode errCode, Map data) {
        // data is accepted but never read.
        self.trigger.fail(errCode);
    }



    SnapshotGroupFlowErrorHandler(final SnapshotGroupDeviceFlows parentFlow, AsyncBackup associatedParent, AsyncBackup[] children, final FlowTrigger trigger) {
        super(associatedParent, children);
        this.parentFlow = parentFlow;
        this.trigger = trigger;
        // As in the success handler, the advice call comes after the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
