/*
 * Turns the inner chain's success into the outer step's success. handle sets the thread context,
 * then sends itself and the data map through AsyncBackupAspect's around advice, whose closure
 * calls handleBody to call next on the outer trigger. The data map is passed along but never read.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

/**
 * Success handler of the inner chain. It resumes the outer flow through its trigger, so the outer
 * chain waits until every inner step has finished.
 */
class SnapshotGroupFlowDoneHandler extends FlowDoneHandler {
    final SnapshotGroupDeviceFlows parentFlow;

    /**
     * This is the outer flow's trigger, which SnapshotGroupDeviceFlows also passes in as the
     * associated parent.
     */
    private final FlowTrigger trigger;

    public void handle(Map data) {
        // Thread context is set before the body runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SnapshotGroupFlowDoneClosure(new Object[]{this, data}));
    }

    static final void handleBody(SnapshotGroupFlowDoneHandler self, Map data) {
        // The outer chain advances from here rather than from any single inner step.
        self.trigger.next();
    }


    SnapshotGroupFlowDoneHandler(final SnapshotGroupDeviceFlows parentFlow, AsyncBackup associatedParent, AsyncBackup[] children, final FlowTrigger trigger) {
        super(associatedParent, children);
        this.parentFlow = parentFlow;
        this.trigger = trigger;
        // Called last, after both fields are set, so the advice sees a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
