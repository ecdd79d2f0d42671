/*
 * Closure that resumes a per-volume lambda body of the enclosing flow under around advice, keeping
 * its arguments in a state array.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class ZsvBeforeRevertSnapshotGroupFlow$3$1$AjcClosure1 extends AroundClosure {
    public ZsvBeforeRevertSnapshotGroupFlow$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        // All arguments come from state: the flow instance at index 0, then the revert spec, the
        // volume, the loop completion and the join point, in that order.
        org.fenlario.zsv.snapshotgroup.ZsvBeforeRevertSnapshotGroupFlow$3$1.lambda$0_aroundBody0(((ZsvBeforeRevertSnapshotGroupFlow$3$1) state[0]), ((ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec) state[1]), ((VolumeInventory) state[2]), ((WhileCompletion) state[3]), ((JoinPoint) state[4]));
        return null;
    }
}
