// Stand-in for the host's FlowRollback: how a step tells its chain that its rollback ended.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;

public interface FlowRollback extends AsyncBackup {
    void rollback();
}
