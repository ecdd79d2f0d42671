/*
 * Handles the reply to one detach message sent by DetachSnapshotGroupVolumesFlow and reports the
 * outcome to that volume's WhileCompletion. run first applies SetThreadContextAspect's before
 * advice. It then passes the body to AsyncBackupAspect's around advice through a
 * DetachVolumeReplyClosure.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class DetachVolumeReply extends CloudBusCallBack {
final DetachSnapshotGroupVolumesFlow owner;

private final WhileCompletion completion;

DetachVolumeReply(DetachSnapshotGroupVolumesFlow owner, AsyncBackup asyncBackup, AsyncBackup[] backups, WhileCompletion completion
    ) {
super(asyncBackup,backups);
this.owner = owner;

this.completion = completion;


// HasThreadContextAspect's after advice runs only once owner and completion are assigned.
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

@Override
public void run(MessageReply reply) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new DetachVolumeReplyClosure(new Object[]{
        this,
        reply
    }));
}

static final void runBody(DetachVolumeReply ajc$this, MessageReply reply) {
     // Success counts this volume as done; a failure records the error and then calls allDone on
     // the loop's completion instead of done.
     if (reply.isSuccess()) {
            ajc$this.completion.done();
        } else {
            ajc$this.completion.addError(reply.getError());
            ajc$this.completion.allDone();
        }
}
}
