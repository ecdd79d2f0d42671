/*
 * Carries one detachVolume call into AsyncSafeAspect's around advice; when the advice proceeds,
 * run unpacks the saved state and calls DetachSnapshotGroupVolumesFlow.detachVolumeBody.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec;

public class DetachVolumeClosure extends AroundClosure {

    public DetachVolumeClosure(Object[] state) {
        super(state);
    }

    /**
     * Reads only the stored state and ignores ajc$aroundClosureArguments; indexes 0 to 4 follow
     * the order built in detachVolume, and the result is always null.
     */
    public Object run(Object[] ajc$aroundClosureArguments){
        DetachSnapshotGroupVolumesFlow.detachVolumeBody(
                (DetachSnapshotGroupVolumesFlow) state[0],
                (RevertVolumeDeviceIdSpec) state[1],
                (VolumeInventory) state[2],
                (WhileCompletion) state[3],
                (JoinPoint) state[4]
        );

        return null;
    }
}
