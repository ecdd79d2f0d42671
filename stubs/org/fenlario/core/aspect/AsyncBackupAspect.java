// Stand-in for the host's AsyncBackupAspect: its around advices on callbacks run the woven body,
// handing it the advised object as the closure's first argument.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class AsyncBackupAspect {
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    static void proceed(AroundClosure closure, Object advised) {
        try {
            closure.run(new Object[]{advised});
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** around CloudBusCallBack.run */
    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object advised, AroundClosure closure) {
        proceed(closure, advised);
    }

    /** around WhileDoneCompletion.done */
    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object advised, AroundClosure closure) {
        proceed(closure, advised);
    }

    /** around FlowDoneHandler.handle */
    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object advised, AroundClosure closure) {
        proceed(closure, advised);
    }

    /** around FlowErrorHandler.handle */
    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object advised, AroundClosure closure) {
        proceed(closure, advised);
    }
}
