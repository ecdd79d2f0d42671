/*
 * Sends one SetVmBootVolumeMsg naming the VM and spec's snapshot root volume uuid. The reply alone
 * decides whether the chain goes on or fails with the reply's error. skip turns the step into a
 * no-op whenever spec reports that the root volume is unchanged.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.SetVmBootVolumeMsg;

/**
 * Points the VM's boot volume at the snapshot group's root volume, when that is not the current
 * root. Runs after the attach step, so the group's root is on the VM.
 */
class SetSnapshotGroupBootVolumeFlow extends NoRollbackFlow {
    String __name__ = "set-snapshot-group-boot-volume";
    final SnapshotGroupDeviceFlows parentFlow;

    private final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec;

    private final VmInstanceVO vm;


    SetSnapshotGroupBootVolumeFlow(final SnapshotGroupDeviceFlows parentFlow, final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec, final VmInstanceVO vm) {
        this.parentFlow = parentFlow;
        this.spec = spec;
        this.vm = vm;
    }

    @Override
    public boolean skip(Map data) {
        return !spec.isRootVolumeChanged();
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        SetVmBootVolumeMsg smsg = new SetVmBootVolumeMsg();
        smsg.setVmInstanceUuid(vm.getUuid());
        smsg.setVolumeUuid(spec.getSnapShotRootVolumeUuid());
        // Routed to the volume service by the volume uuid, unlike the attach and detach messages,
        // which go to vmInstance by the VM uuid.
        parentFlow.flow.bus.makeTargetServiceIdByResourceUuid(smsg, "volume", smsg.getVolumeUuid());
        parentFlow.flow.bus.send(smsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    // The reply's error reaches the chain unchanged, and the inner chain's error
                    // handler then fails the outer trigger with it.
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
