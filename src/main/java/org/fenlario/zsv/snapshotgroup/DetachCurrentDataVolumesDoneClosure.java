package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class DetachCurrentDataVolumesDoneClosure extends AroundClosure {
    public DetachCurrentDataVolumesDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        DetachCurrentDataVolumesDone.done_aroundBody0(((DetachCurrentDataVolumesDone) args[0]), ((ErrorCodeList) state[1]));
        return null;
    }
}
