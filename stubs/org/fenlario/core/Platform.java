// Stand-in for the host's Platform: builds error codes.
package org.fenlario.core;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class Platform {
    public static ErrorCode operr(String fmt, Object... args) {
        return new ErrorCode(String.format(fmt, args));
    }

    public static ErrorCode multiErr(ErrorCodeList errorCodeList) {
        return errorCodeList;
    }
}
