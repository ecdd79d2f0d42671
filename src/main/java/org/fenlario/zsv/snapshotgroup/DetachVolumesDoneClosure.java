/*
 * Bridges AsyncBackupAspect's around advice to DetachVolumesDone.doneBody, taking the completion
 * from the advice arguments and the error list from state index 1.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class DetachVolumesDoneClosure extends AroundClosure {

public DetachVolumesDoneClosure(Object[] state) {
    super(state);
}

public Object run(Object[] ajc$aroundClosureArguments) {
    DetachVolumesDone.doneBody(
        (DetachVolumesDone) ajc$aroundClosureArguments[0],
        (ErrorCodeList) state[1]);

    return null;
}
}
