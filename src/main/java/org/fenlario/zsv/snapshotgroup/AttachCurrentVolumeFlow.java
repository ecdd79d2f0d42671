/*
 * Reattaches every volume in the spec's detachedVols list to the spec's VM as one step of a flow
 * chain. A While loop sends one AttachDataVolumeToVmMsg per volume on the bus held by flows.flow,
 * and each reply closes that volume's WhileCompletion. When the loop finishes, the chain moves on
 * with trigger.next(). The step is skipped when detachedVols is empty, and as a NoRollbackFlow it
 * undoes nothing if a later step fails.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.AttachDataVolumeToVmMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec;

class AttachCurrentVolumeFlow extends NoRollbackFlow {
    String __name__ = "attach-current-volume";

    final RevertDeviceFlows flows;

    private final RevertVolumeDeviceIdSpec spec;

    AttachCurrentVolumeFlow(RevertDeviceFlows flows, RevertVolumeDeviceIdSpec spec) {
        this.flows = flows;
        this.spec = spec;
    }

    @Override
    public boolean skip(Map data) {
        // Skip when nothing was detached, so no While loop is started over an empty list.
        return spec.detachedVols.isEmpty();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(spec.detachedVols).each((volume, completion) -> attachVolume(spec, volume, completion))
                .run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // Failed attaches were only collected into errorCodeList, which is not
                        // read here, so the chain continues whether or not any attach failed.
                        trigger.next();
                    }
                });
    }

    private void attachVolume(RevertVolumeDeviceIdSpec spec, VolumeInventory volInv, WhileCompletion compl) {
        AttachDataVolumeToVmMsg amsg = new AttachDataVolumeToVmMsg();
        amsg.setVmInstanceUuid(spec.getVmUuid());
        amsg.setVolume(volInv);
        // Sets the target service from the VM's UUID under the vmInstance service name before
        // sending.
        flows.flow.bus.makeTargetServiceIdByResourceUuid(amsg, "vmInstance", amsg.getVmInstanceUuid());
        flows.flow.bus.send(amsg, new CloudBusCallBack(compl) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply adds its error to the loop, but done() is still called so this
                // volume counts as finished and the loop can complete.
                if (!reply.isSuccess()) {
                    compl.addError(reply.getError());
                }
                compl.done();
            }
        });
    }
}
