// Stand-in for the host's HasThreadContextAspect: the host's thread context is not rebuilt, so its
// after advice on callback constructors does nothing.
package org.fenlario.header;

public class HasThreadContextAspect {
    private static final HasThreadContextAspect INSTANCE = new HasThreadContextAspect();

    public static HasThreadContextAspect aspectOf() {
        return INSTANCE;
    }

    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(Object advised) {
    }
}
