/*
 * Runs SnapshotGroupFlowDoneHandler.handleBody once AsyncBackupAspect's around advice proceeds,
 * passing the handler and the data map that handle packed.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SnapshotGroupFlowDoneClosure extends AroundClosure {
    public SnapshotGroupFlowDoneClosure(Object[] args) {
        super(args);
    }

    /**
     * Index 1 of state must be the data map, matching the {this, data} array built in handle.
     */
    public Object run(Object[] args) {
        SnapshotGroupFlowDoneHandler.handleBody((SnapshotGroupFlowDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
