/*
 * Runs DetachCurrentDataVolumesDone.doneBody when AsyncBackupAspect's around advice proceeds, with
 * the handler and the error list it was packed with.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class DetachCurrentDataVolumesDoneClosure extends AroundClosure {
    public DetachCurrentDataVolumesDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DetachCurrentDataVolumesDone.doneBody((DetachCurrentDataVolumesDone) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
