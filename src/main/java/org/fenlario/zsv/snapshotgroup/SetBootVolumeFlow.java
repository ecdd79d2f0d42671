/*
 * Flow step that makes the spec's current root volume the boot volume of the spec's VM by sending
 * a SetVmBootVolumeMsg. It runs only when the spec reports that the root volume changed. The reply
 * goes to SetBootVolumeReply, which advances the trigger, and as a NoRollbackFlow the step has
 * nothing to undo.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SetVmBootVolumeMsg;
import org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec;

class SetBootVolumeFlow extends NoRollbackFlow {
    String __name__ = "set-boot-volume";

    final RevertDeviceFlows flows;

    private final RevertVolumeDeviceIdSpec spec;

    SetBootVolumeFlow(RevertDeviceFlows flows, RevertVolumeDeviceIdSpec spec) {
        this.flows = flows;
        this.spec = spec;
    }

    @Override
    public boolean skip(Map data) {
        return !spec.isRootVolumeChanged();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SetVmBootVolumeMsg smsg = new SetVmBootVolumeMsg();
        smsg.setVmInstanceUuid(spec.getVmUuid());
        smsg.setVolumeUuid(spec.getCurrentRootVolumeUuid());
        // Unlike the attach and detach messages, this one is routed by the root volume's UUID to
        // the volume service.
        flows.flow.bus.makeTargetServiceIdByResourceUuid(smsg, "volume", spec.getCurrentRootVolumeUuid());
        // The trigger is passed twice, as the callback's async backup and as the trigger it
        // advances.
        flows.flow.bus.send(smsg, new SetBootVolumeReply(this, trigger, new AsyncBackup[0], trigger));
    }
}
