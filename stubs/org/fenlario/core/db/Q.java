// Stand-in for the host's Q query builder, over DatabaseFacade's in-memory store.
package org.fenlario.core.db;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class Q {
    private final Class<?> type;
    private final Map<String, Object> conditions = new HashMap<>();

    private Q(Class<?> type) {
        this.type = type;
    }

    public static Q New(Class<?> type) {
        return new Q(type);
    }

    public Q eq(String field, Object value) {
        conditions.put(field, value);
        return this;
    }

    public <T> List<T> list() {
        return (List<T>) DatabaseFacade.table(type).values().stream()
                .filter(vo -> conditions.entrySet().stream().allMatch(c -> Objects.equals(DatabaseFacade.read(vo, c.getKey()), c.getValue())))
                .collect(Collectors.toList());
    }

    public boolean isExists() {
        return !list().isEmpty();
    }
}
