// Stand-in for the host's ErrorCode: an error with its readable details.
package org.fenlario.header.errorcode;

public class ErrorCode {
    private final String details;

    public ErrorCode(String details) {
        this.details = details;
    }

    public String getReadableDetails() {
        return details;
    }

    @Override
    public String toString() {
        return getReadableDetails();
    }
}
