/*
 * Applies the spec's current volume device order and then detaches every volume currently attached
 * to the spec's VM, as one step of a flow chain. Each volume becomes a DetachDataVolumeFromVmMsg
 * sent on the bus from flows.flow. The send runs inside AsyncSafeAspect's around advice through a
 * DetachVolumeClosure, and its reply is handled by DetachVolumeReply. When the While loop ends,
 * DetachVolumesDone advances the trigger, and with no attached volumes the step advances at once.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec;

class DetachSnapshotGroupVolumesFlow extends NoRollbackFlow {
    String __name__ = "detach-snapshot-group-volumes";

    final RevertDeviceFlows flows;

    private final RevertVolumeDeviceIdSpec spec;

    /**
     * Static join point for detachVolume, filled by initJoinPoints in the static initializer so it
     * is set before the first detachVolume call.
     */
    private static JoinPoint.StaticPart detachVolumeStaticPart;

    static {
        initJoinPoints();
    }

    DetachSnapshotGroupVolumesFlow(RevertDeviceFlows flows, RevertVolumeDeviceIdSpec spec) {
        this.flows = flows;
        this.spec = spec;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // apply the current volume device order
        flows.flow.configVolumeDeviceOrder(spec.getCurrentVolumeDeviceIdMap(), spec.getCurrentVolumeOrder());

        // detach current attached volumes
        if (!spec.getAttachedVols().isEmpty()) {
            // DetachVolumesDone gets the trigger both as its async backup and as the trigger it
            // advances, with an empty array of extra backups.
            new While<>(spec.getAttachedVols()).each((volume, completion) -> detachVolume(spec, volume, completion))
                    .run(new DetachVolumesDone(this, trigger, new AsyncBackup[0], trigger));
        } else {
            // No attached volumes: move on straight away; the device order above has still been
            // applied.
            trigger.next();
        }
    }

    // the detach itself runs inside AsyncSafeAspect's around advice
    private void detachVolume(RevertVolumeDeviceIdSpec spec, VolumeInventory volInv, WhileCompletion compl) {
        // Packs this call's target and arguments into a join point, so the advice sees the same
        // values the body will use.
        JoinPoint point = Factory.makeJP(detachVolumeStaticPart, this, this, new Object[]{spec, volInv, compl});
        // The closure state order (flow, spec, volume, completion, join point) must match the
        // casts in DetachVolumeClosure.run.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DetachVolumeClosure(new Object[]{this, spec, volInv, compl, point}), point);
    }

    /**
     * Static body that takes the flow instance explicitly as ajc$this and builds and sends the
     * detach message for one volume.
     */
    static final void detachVolumeBody(DetachSnapshotGroupVolumesFlow ajc$this, RevertVolumeDeviceIdSpec spec,
            VolumeInventory volInv, WhileCompletion compl, JoinPoint point) {
        DetachDataVolumeFromVmMsg amsg = new DetachDataVolumeFromVmMsg();
        amsg.setVmInstanceUuid(spec.getVmUuid());
        amsg.setVolume(volInv);
        ajc$this.flows.flow.bus.makeTargetServiceIdByResourceUuid(amsg, "vmInstance", amsg.getVmInstanceUuid());
        // DetachVolumeReply reports to compl, which also serves as the callback's async backup.
        ajc$this.flows.flow.bus.send(amsg, new DetachVolumeReply(ajc$this, compl, new AsyncBackup[0], compl));
    }

    /**
     * Builds the method-execution static part that every join point from detachVolume refers to,
     * describing a void method taking spec, volume and completion.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ZsvBeforeRevertSnapshotGroupFlow.java",
                DetachSnapshotGroupVolumesFlow.class);
        detachVolumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.zsv.snapshotgroup.DetachSnapshotGroupVolumesFlow",
                "org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow$RevertVolumeDeviceIdSpec:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:volInv:compl", "", "void"), 442);
    }
}
