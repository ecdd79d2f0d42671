/*
 * Builds a nested ShareFlow whose steps all share one spec object and reach dbf, bus and
 * configVolumeDeviceOrder through the flow field. Its done and error handlers call next or fail on
 * the outer step's trigger, so the outer step finishes only when this chain finishes.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Set;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * Groups the attach step, the boot-volume step, the detach step and device ordering into one
 * inner chain. The chain reports back through the outer trigger.
 */
class SnapshotGroupDeviceFlows extends ShareFlow {
    /**
     * Each step reads dbf and bus through parentFlow.flow, so this must be the outer flow that
     * owns them.
     */
    final ZsvBeforeRevertSnapshotGroupFlow flow;

    private final FlowTrigger trigger;

    /**
     * The attach and detach sets are kept apart. A uuid in both would be attached first and
     * detached later, because the attach step runs before the detach step.
     */
    private final Set<String> needToAttachVols;

    private final VmInstanceVO vm;

    private final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec;

    private final Set<String> needToDetachVols;

    @Override
    public void setup() {
        // Steps run in the order added. Device ordering comes last, after the volume set has
        // changed.
        flow(new AttachSnapshotGroupVolumesFlow(this, needToAttachVols, vm, spec));
        flow(new SetSnapshotGroupBootVolumeFlow(this, spec, vm));
        flow(new DetachCurrentDataVolumesFlow(this, needToDetachVols, vm, spec));

        flow(new ConfigVolumeDeviceOrderFlow(this, spec));

        // trigger is passed both as the associated parent and as the trigger to resume.
        done(new SnapshotGroupFlowDoneHandler(this, trigger, new AsyncBackup[0], trigger));
        error(new SnapshotGroupFlowErrorHandler(this, trigger, new AsyncBackup[0], trigger));
    }


    SnapshotGroupDeviceFlows(final ZsvBeforeRevertSnapshotGroupFlow flow, final FlowTrigger trigger, final Set<String> needToAttachVols, final VmInstanceVO vm, final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec, final Set<String> needToDetachVols) {
        this.flow = flow;
        this.trigger = trigger;
        this.needToAttachVols = needToAttachVols;
        this.vm = vm;
        this.spec = spec;
        this.needToDetachVols = needToDetachVols;
    }
}
