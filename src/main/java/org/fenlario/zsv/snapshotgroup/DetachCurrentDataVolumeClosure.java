/*
 * Carries one detach call's arguments into AsyncSafeAspect's around advice and, when the advice
 * proceeds, runs DetachCurrentDataVolumesFlow.detachVolumeBody with them.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceVO;

public class DetachCurrentDataVolumeClosure extends AroundClosure {
    public DetachCurrentDataVolumeClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads everything from state in the order detachVolume packed it: owning flow, VM, spec,
     * volume uuid, loop completion, join point.
     */
    public Object run(Object[] args) {
        DetachCurrentDataVolumesFlow.detachVolumeBody((DetachCurrentDataVolumesFlow) state[0], (VmInstanceVO) state[1], (ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        // Returns null because detachVolumeBody is void and detachVolume ignores the advice's
        // result.
        return null;
    }
}
