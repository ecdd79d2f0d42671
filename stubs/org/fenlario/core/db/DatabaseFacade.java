// Stand-in for the host's DatabaseFacade: an in-memory store of rows by type and uuid, which Q
// reads too.
package org.fenlario.core.db;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseFacade {
    static final Map<Class<?>, Map<String, Object>> store = new ConcurrentHashMap<>();

    static Map<String, Object> table(Class<?> type) {
        return store.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    static Object read(Object vo, String field) {
        try {
            java.lang.reflect.Field f = vo.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(vo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <T> T findByUuid(String uuid, Class<T> type) {
        return type.cast(table(type).get(uuid));
    }

    public void persist(Object vo) {
        table(vo.getClass()).put((String) read(vo, "uuid"), vo);
    }

    public void update(Object vo) {
        persist(vo);
    }
}
