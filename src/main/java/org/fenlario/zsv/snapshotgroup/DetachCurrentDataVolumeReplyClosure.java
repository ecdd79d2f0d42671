/*
 * Lets AsyncBackupAspect's around advice run a detach reply: run casts the packed arguments and
 * calls DetachCurrentDataVolumeReply.runBody.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DetachCurrentDataVolumeReplyClosure extends AroundClosure {
    public DetachCurrentDataVolumeReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DetachCurrentDataVolumeReply.runBody((DetachCurrentDataVolumeReply) args[0], (MessageReply) state[1]);
        return null;
    }
}
