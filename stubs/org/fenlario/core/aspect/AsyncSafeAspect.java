// Stand-in for the host's AsyncSafeAspect: its around advice runs the woven body, handing it the
// join point's receiver as the closure's first argument.
package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AsyncSafeAspect {
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint joinPoint) {
        AsyncBackupAspect.proceed(closure, joinPoint.getThis());
    }
}
