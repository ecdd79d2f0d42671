/*
 * Handles the reply to one DetachDataVolumeFromVmMsg. run sets the thread context through
 * SetThreadContextAspect, then passes itself and the reply through AsyncBackupAspect's around
 * advice, whose closure calls runBody. The constructor receives the loop completion as its
 * associated parent and calls HasThreadContextAspect once all fields are set.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Reply callback for one detach inside the detach loop.
 */
class DetachCurrentDataVolumeReply extends CloudBusCallBack {
    final DetachCurrentDataVolumesFlow parentFlow;

    /**
     * spec is the object shared with the other steps, and runBody appends to its detachedVols
     * list.
     */
    private final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec;

    private final VolumeInventory volInv;

    /**
     * runBody calls done on it once, or calls addError and then allDone, for each reply.
     */
    private final WhileCompletion completion;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure holds {this, reply}, and index 1 must stay the reply for the closure's cast.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DetachCurrentDataVolumeReplyClosure(new Object[]{this, reply}));
    }

    static final void runBody(DetachCurrentDataVolumeReply self, MessageReply reply) {
        // A detached volume is recorded so a rollback attaches it again; the first failure ends
        // the loop.
        if (reply.isSuccess()) {
            self.spec.detachedVols.add(self.volInv);
            self.completion.done();
        } else {
            self.completion.addError(reply.getError());
            self.completion.allDone();
        }
    }


    DetachCurrentDataVolumeReply(final DetachCurrentDataVolumesFlow parentFlow, AsyncBackup associatedParent, AsyncBackup[] children, final ZsvBeforeRevertSnapshotGroupFlow.RevertVolumeDeviceIdSpec spec, final VolumeInventory volInv, final WhileCompletion completion) {
        // associatedParent is the loop completion that detachVolumeBody passes in.
        super(associatedParent, children);
        this.parentFlow = parentFlow;
        this.spec = spec;
        this.volInv = volInv;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
