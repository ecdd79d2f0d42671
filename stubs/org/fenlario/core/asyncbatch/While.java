// Stand-in for the host's While: goes through a collection one item after another, each item
// ending its turn through its WhileCompletion, then hands the recorded errors to the done handler.
package org.fenlario.core.asyncbatch;

import java.util.Collection;
import java.util.Iterator;

import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class While<T> {
    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final Iterator<T> items;
    private final ErrorCodeList errors = new ErrorCodeList();
    private Do<T> consumer;
    private WhileDoneCompletion doneCompletion;

    public While(Collection<T> items) {
        this.items = items.iterator();
    }

    public While<T> each(Do<T> consumer) {
        this.consumer = consumer;
        return this;
    }

    public void run(WhileDoneCompletion completion) {
        doneCompletion = completion;
        next();
    }

    private void next() {
        if (!items.hasNext()) {
            doneCompletion.done(errors);
            return;
        }

        consumer.accept(items.next(), new WhileCompletion() {
            @Override
            public void done() {
                next();
            }

            @Override
            public void addError(ErrorCode error) {
                errors.getCauses().add(error);
            }

            @Override
            public void allDone() {
                doneCompletion.done(errors);
            }
        });
    }
}
