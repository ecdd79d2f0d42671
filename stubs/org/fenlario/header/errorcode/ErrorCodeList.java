// Stand-in for the host's ErrorCodeList: the errors that a While loop recorded.
package org.fenlario.header.errorcode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ErrorCodeList extends ErrorCode {
    private final List<ErrorCode> causes = new ArrayList<>();

    public ErrorCodeList() {
        super(null);
    }

    public List<ErrorCode> getCauses() {
        return causes;
    }

    @Override
    public String getReadableDetails() {
        return causes.stream().map(ErrorCode::getReadableDetails).collect(Collectors.joining("; ", "[", "]"));
    }
}
