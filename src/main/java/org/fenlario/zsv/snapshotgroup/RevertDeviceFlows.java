/*
 * Builds a three-step chain over the shared spec: detach the snapshot group's volumes, attach the
 * current ones, then set the boot volume. RevertFlowDoneHandler is registered for success. The
 * outer rollback is handed in through the constructor and passed only to that handler.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec;

/**
 * Undoes ZsvBeforeRevertSnapshotGroupFlow: restores the device ids, detaches the volumes it
 * attached, attaches again those it detached and points the boot volume back, then hands the
 * rollback on.
 */
class RevertDeviceFlows extends ShareFlow {
    final ZsvBeforeRevertSnapshotGroupFlow flow;

    private final RevertVolumeDeviceIdSpec spec;

    private final FlowRollback rollback;

    RevertDeviceFlows(ZsvBeforeRevertSnapshotGroupFlow flow, RevertVolumeDeviceIdSpec spec, FlowRollback rollback) {
        this.flow = flow;
        this.spec = spec;
        this.rollback = rollback;
    }

    @Override
    public void setup() {
        flow(new DetachSnapshotGroupVolumesFlow(this, spec));
        flow(new AttachCurrentVolumeFlow(this, spec));
        flow(new SetBootVolumeFlow(this, spec));

        // rollback is passed both as the associated parent and as a separate argument to the
        // handler.
        done(new RevertFlowDoneHandler(this, rollback, new AsyncBackup[0], rollback));
    }
}
