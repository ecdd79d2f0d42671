// Stand-in for the host's MessageReply: succeeds unless it carries an error.
package org.fenlario.header.message;

import org.fenlario.header.errorcode.ErrorCode;

public class MessageReply {
    private ErrorCode error;

    public boolean isSuccess() {
        return error == null;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }
}
