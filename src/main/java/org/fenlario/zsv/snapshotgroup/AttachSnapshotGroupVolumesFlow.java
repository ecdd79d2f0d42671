/*
 * Runs a While loop that sends one AttachDataVolumeToVmMsg per volume uuid, addressed to the
 * vmInstance service by the VM's uuid. The reply callback, not the sending code, moves the loop
 * on, so the step ends only after the replies arrive. The done handler then resumes the chain or
 * fails it with the first collected cause. dbf and bus are reached through parentFlow.flow, and
 * spec is the same object the other steps of the inner chain read and fill.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;
import java.util.Set;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.AttachDataVolumeToVmMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Attaches each volume in needToAttachVols to the VM, recording each attached volume in spec so a
 * rollback can detach it. The first failed attach ends the loop and fails the step.
 */
class AttachSnapshotGroupVolumesFlow extends NoRollbackFlow {
    String __name__ = "attach-snapshot-group-volumes";
    /**
     * Each step reaches dbf and bus through parentFlow.flow, so this back-reference must point at
     * the inner chain built by the outer flow.
     */
    final SnapshotGroupDeviceFlows parentFlow;

    private final Set<String> needToAttachVols;

    private final VmInstanceVO vm;

    private final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec;


    AttachSnapshotGroupVolumesFlow(final SnapshotGroupDeviceFlows parentFlow, final Set<String> needToAttachVols, final VmInstanceVO vm, final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec) {
        this.parentFlow = parentFlow;
        this.needToAttachVols = needToAttachVols;
        this.vm = vm;
        this.spec = spec;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        new While<>(needToAttachVols).each((volId, compl) -> attachVolume(volId, compl))
                .run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // An empty cause list means every attach replied with success.
                        if (errorCodeList.getCauses().isEmpty()) {
                            trigger.next();
                        } else {
                            // Only the first cause reaches the trigger, and any later ones are
                            // dropped.
                            trigger.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
    }

    private void attachVolume(String volId, WhileCompletion compl) {
        // The inventory is built from the stored record at send time. The message and the attached
        // list then carry the same object.
        VolumeInventory volInv = VolumeInventory.valueOf(parentFlow.flow.dbf.findByUuid(volId, VolumeVO.class));

        AttachDataVolumeToVmMsg amsg = new AttachDataVolumeToVmMsg();
        amsg.setVmInstanceUuid(vm.getUuid());
        amsg.setVolume(volInv);
        // The detach step routes its messages the same way, by VM uuid to vmInstance.
        parentFlow.flow.bus.makeTargetServiceIdByResourceUuid(amsg, "vmInstance", amsg.getVmInstanceUuid());
        parentFlow.flow.bus.send(amsg, new CloudBusCallBack(compl) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // volInv is added only after a successful reply, so the list holds only
                    // volumes whose attach succeeded.
                    spec.getAttachedVols().add(volInv);
                    compl.done();
                } else {
                    // The error is recorded before allDone, so the done handler finds it in
                    // errorCodeList.
                    compl.addError(reply.getError());
                    compl.allDone();
                }
            }
        });
    }
}
