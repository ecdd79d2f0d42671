// Stand-in for the host's Completion: the end of an async call without a value.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class Completion implements AsyncBackup {
    public Completion(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
