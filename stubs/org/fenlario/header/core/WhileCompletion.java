// Stand-in for the host's WhileCompletion: what one item of a While loop reports back to.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public interface WhileCompletion extends AsyncBackup {
    /** This item is finished; the loop moves on. */
    void done();

    void addError(ErrorCode error);

    /** Ends the loop without the remaining items. */
    void allDone();
}
