/*
 * Detaching one volume takes three hops. run starts a While loop whose item action calls
 * detachVolume, detachVolume builds a join point and hands a DetachCurrentDataVolumeClosure to
 * AsyncSafeAspect's around advice, and the closure calls detachVolumeBody, which sends the
 * message. Replies go to DetachCurrentDataVolumeReply, which records the volume in spec and
 * advances the loop, and DetachCurrentDataVolumesDone then resumes or fails the chain. dbf and bus
 * come from parentFlow.flow.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Detaches each volume in needToDetachVols from the VM, one message per volume. The step ends only
 * when the loop's completion handler fires.
 */
class DetachCurrentDataVolumesFlow extends NoRollbackFlow {
    /**
     * Name this step is reported under in the flow chain.
     */
    String __name__ = "detach-current-data-volumes";
    final SnapshotGroupDeviceFlows parentFlow;

    /**
     * The volume uuids to detach. Being a Set, it holds each uuid once, so each volume gets at
     * most one detach message.
     */
    private final Set<String> needToDetachVols;

    private final VmInstanceVO vm;

    private final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec;

    /**
     * Built once in the static block and shared by every detachVolume call. It describes a void
     * method with four parameters.
     */
    private static JoinPoint.StaticPart detachVolumeJoinPoint;

    static {
        Factory factory = new Factory("ZsvBeforeRevertSnapshotGroupFlow.java", DetachCurrentDataVolumesFlow.class);
        // The signature string must list detachVolume's parameter types in order, because
        // AsyncSafeAspect reads the arguments through this join point.
        detachVolumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.zsv.snapshotgroup.DetachCurrentDataVolumesFlow", "org.fenlario.header.vm.VmInstanceVO:org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow$RevertVolumeDeviceIdSpec:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:arg1:volId:compl", "", "void"), 304);
    }


    DetachCurrentDataVolumesFlow(final SnapshotGroupDeviceFlows parentFlow, final Set<String> needToDetachVols, final VmInstanceVO vm, final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec) {
        this.parentFlow = parentFlow;
        this.needToDetachVols = needToDetachVols;
        this.vm = vm;
        this.spec = spec;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // trigger fills both the associated-parent slot and the trigger the done handler resumes.
        new While<>(needToDetachVols).each((volId, compl) -> detachVolume(vm, spec, volId, compl))
                .run(new DetachCurrentDataVolumesDone(this, trigger, new AsyncBackup[0], trigger));
    }

    // woven by AsyncSafeAspect: the body runs in detachVolumeBody
    private void detachVolume(VmInstanceVO vm, ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec, String volId, WhileCompletion compl) {
        // The argument array must follow the parameter order in detachVolumeJoinPoint's signature
        // (vm, spec, volId, compl). The closure array that follows must keep {this, vm, spec,
        // volId, compl, joinPoint}, because DetachCurrentDataVolumeClosure.run reads state by
        // those indices.
        JoinPoint joinPoint = Factory.makeJP(detachVolumeJoinPoint, this, this, new Object[]{vm, spec, volId, compl});
        // The body runs through AsyncSafeAspect's around advice rather than being called directly.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DetachCurrentDataVolumeClosure(new Object[]{this, vm, spec, volId, compl, joinPoint}),
                joinPoint);
    }

    /**
     * self stands for the flow, because this static body is called from the closure rather than on
     * the instance. vm and spec arrive as arguments, but run's loop passes the flow's own fields.
     */
    static final void detachVolumeBody(DetachCurrentDataVolumesFlow self, VmInstanceVO vm, ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec, String volId, WhileCompletion compl, JoinPoint joinPoint) {
        // Loads the volume by uuid so the message carries its current record.
        VolumeInventory volInv = VolumeInventory.valueOf(self.parentFlow.flow.dbf.findByUuid(volId, VolumeVO.class));

        DetachDataVolumeFromVmMsg amsg = new DetachDataVolumeFromVmMsg();
        amsg.setVmInstanceUuid(vm.getUuid());
        amsg.setVolume(volInv);
        // Routes by VM uuid so the vmInstance service handling that VM receives the detach.
        self.parentFlow.flow.bus.makeTargetServiceIdByResourceUuid(amsg, "vmInstance", amsg.getVmInstanceUuid());
        // The reply callback gets compl, spec and volInv; the loop advances only through compl.
        self.parentFlow.flow.bus.send(amsg,
                new DetachCurrentDataVolumeReply(self, compl, new AsyncBackup[0], spec, volInv, compl));
    }
}
