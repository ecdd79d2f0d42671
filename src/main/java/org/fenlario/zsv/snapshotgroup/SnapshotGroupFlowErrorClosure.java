/*
 * Runs SnapshotGroupFlowErrorHandler.handleBody once AsyncBackupAspect's around advice proceeds,
 * unpacking the error code and data map that handle packed.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SnapshotGroupFlowErrorClosure extends AroundClosure {
    public SnapshotGroupFlowErrorClosure(Object[] args) {
        super(args);
    }

    /**
     * state[1] must be the error code and state[2] the data map, matching the {this, errCode,
     * data} array built in handle.
     */
    public Object run(Object[] args) {
        SnapshotGroupFlowErrorHandler.handleBody((SnapshotGroupFlowErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        // Returns null because handleBody returns nothing.
        return null;
    }
}
