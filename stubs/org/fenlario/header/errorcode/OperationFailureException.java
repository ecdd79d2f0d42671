// Stand-in for the host's OperationFailureException: an ErrorCode thrown to refuse an operation.
package org.fenlario.header.errorcode;

public class OperationFailureException extends RuntimeException {
    public OperationFailureException(ErrorCode errorCode) {
        super(errorCode.getReadableDetails());
    }
}
