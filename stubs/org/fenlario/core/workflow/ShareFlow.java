// Stand-in for the host's ShareFlow chain: runs its steps in order on one data map; when a step
// fails, the steps that ran, the failing one included, are rolled back in reverse before the error
// handler is called.
package org.fenlario.core.workflow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class ShareFlow {
    private final List<Flow> flows = new ArrayList<>();
    private final Deque<Flow> ran = new ArrayDeque<>();
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;

    public abstract void setup();

    protected void flow(Flow flow) {
        flows.add(flow);
    }

    protected void done(FlowDoneHandler handler) {
        doneHandler = handler;
    }

    protected void error(FlowErrorHandler handler) {
        errorHandler = handler;
    }

    public void start(Map data) {
        setup();
        runFrom(0, data);
    }

    private void runFrom(int index, Map data) {
        if (index == flows.size()) {
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }

        Flow flow = flows.get(index);
        if (flow.skip(data)) {
            runFrom(index + 1, data);
            return;
        }

        ran.push(flow);
        flow.run(new FlowTrigger() {
            @Override
            public void next() {
                runFrom(index + 1, data);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                rollback(errorCode, data);
            }
        }, data);
    }

    private void rollback(ErrorCode errorCode, Map data) {
        if (ran.isEmpty()) {
            if (errorHandler != null) {
                errorHandler.handle(errorCode, data);
            }
            return;
        }

        ran.pop().rollback(() -> rollback(errorCode, data), data);
    }
}
