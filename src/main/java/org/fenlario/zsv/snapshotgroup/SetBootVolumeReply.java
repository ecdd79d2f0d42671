/*
 * Receives the reply to SetBootVolumeFlow's boot volume message and moves the flow chain on. run
 * applies SetThreadContextAspect's before advice, then runs runBody inside AsyncBackupAspect's
 * around advice through a SetBootVolumeReplyClosure.
 */
package org.fenlario.zsv.snapshotgroup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SetBootVolumeReply extends CloudBusCallBack {
final SetBootVolumeFlow owner;

private final FlowTrigger trigger;

SetBootVolumeReply(SetBootVolumeFlow owner, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger trigger
    ) {
super(asyncBackup,backups);
this.owner = owner;

this.trigger = trigger;


// HasThreadContextAspect's after advice runs only once owner and trigger are set.
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

@Override
public void run(MessageReply reply) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SetBootVolumeReplyClosure(new Object[]{
        this,
        reply
    }));
}

static final void runBody(SetBootVolumeReply ajc$this, MessageReply reply) {
     // The reply's success flag is not read, so the chain continues after both successful and
     // failed replies.
     ajc$this.trigger.next();
}
}
