/*
 * Completion for the detach While loop in DetachSnapshotGroupVolumesFlow. When the loop finishes,
 * done hands doneBody to AsyncBackupAspect's around advice through a DetachVolumesDoneClosure, and
 * doneBody advances the flow trigger.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DetachVolumesDone extends WhileDoneCompletion {
final DetachSnapshotGroupVolumesFlow owner;

private final FlowTrigger trigger;

DetachVolumesDone(DetachSnapshotGroupVolumesFlow owner, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger trigger
    ) {
super(asyncBackup,backups);
this.owner = owner;

this.trigger = trigger;


// HasThreadContextAspect's after advice runs only once owner and trigger are set.
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

@Override
public void done(ErrorCodeList errorCodeList) {
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new DetachVolumesDoneClosure(new Object[]{
        this,
        errorCodeList
    }));
}

static final void doneBody(DetachVolumesDone ajc$this, ErrorCodeList errorCodeList) {
     // errorCodeList is not read, so the chain moves on after the loop whether or not any detach
     // failed.
     ajc$this.trigger.next();
}
}
