/*
 * Passes the snapshot's volume device-id map and volume order from spec to the outer flow's
 * configVolumeDeviceOrder, then moves the chain on. It records nothing for a rollback.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Applies the device-id map and the order held in spec. This step runs after the detach step.
 */
class ConfigVolumeDeviceOrderFlow extends NoRollbackFlow {
    String __name__ = "config-volume-device-order";
    final SnapshotGroupDeviceFlows parentFlow;

    private final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec;


    ConfigVolumeDeviceOrderFlow(final SnapshotGroupDeviceFlows parentFlow, final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec) {
        this.parentFlow = parentFlow;
        this.spec = spec;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // This step only reads spec and never changes it, so whatever the earlier steps left there
        // is what gets applied.
        parentFlow.flow.configVolumeDeviceOrder(spec.getSnapShotVolumeDeviceIdMap(), spec.getSnapShotVolumeOrder());
        // The call above is synchronous, so the next step starts at once.
        trigger.next();
    }
}
