/*
 * Bridges AsyncBackupAspect's around advice to RevertFlowDoneHandler.handleBody, passing the
 * handler from the advice arguments and the flow data map from state index 1.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class RevertFlowDoneClosure extends AroundClosure {

public RevertFlowDoneClosure(Object[] state) {
    super(state);
}

public Object run(Object[] ajc$aroundClosureArguments) {
    RevertFlowDoneHandler.handleBody(
        (RevertFlowDoneHandler) ajc$aroundClosureArguments[0],
        (Map) state[1]);

    return null;
}
}
