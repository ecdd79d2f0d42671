/*
 * Lets AsyncBackupAspect's around advice run SetBootVolumeReply.runBody, taking the callback from
 * the advice arguments and the MessageReply from state index 1.
 */
package org.fenlario.zsv.snapshotgroup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SetBootVolumeReplyClosure extends AroundClosure {

public SetBootVolumeReplyClosure(Object[] state) {
    super(state);
}

public Object run(Object[] ajc$aroundClosureArguments) {
    SetBootVolumeReply.runBody(
        (SetBootVolumeReply) ajc$aroundClosureArguments[0],
        (MessageReply) state[1]);

    return null;
}
}
