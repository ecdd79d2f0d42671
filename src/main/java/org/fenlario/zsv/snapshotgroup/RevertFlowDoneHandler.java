/*
 * Flow done handler that, when its chain finishes, rolls back the FlowRollback it was built with.
 * handle first applies SetThreadContextAspect's before advice. It then runs handleBody inside
 * AsyncBackupAspect's around advice through a RevertFlowDoneClosure, and the data map is passed
 * along but not used by the body.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class RevertFlowDoneHandler extends FlowDoneHandler {
final RevertDeviceFlows flows;

private final FlowRollback rollback;

RevertFlowDoneHandler(RevertDeviceFlows flows, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowRollback rollback
    ) {
super(asyncBackup,backups);
this.flows = flows;

this.rollback = rollback;


// HasThreadContextAspect's after advice runs only once flows and rollback are assigned.
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

@Override
public void handle(Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new RevertFlowDoneClosure(new Object[]{
        this,
        data
    }));
}

static final void handleBody(RevertFlowDoneHandler ajc$this, Map data) {
     // The only effect is calling rollback() on the stored FlowRollback, so a finished chain hands
     // control back to that rollback.
     ajc$this.rollback.rollback();
}
}
