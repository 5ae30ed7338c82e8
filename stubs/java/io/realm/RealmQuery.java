// Stand-in for Realm Java (io.realm.RealmQuery): filters a class's stored objects by field values,
// read from the fields by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[]{field(fieldName), value});
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E item : realm.stored(clazz)) {
            if (matches(item)) {
                found.add(item);
            }
        }
        // A copy of the matches taken now: unlike Realm's live results, it does not change when
        // matching objects are later added or deleted.
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        for (E item : realm.stored(clazz)) {
            if (matches(item)) {
                return item;
            }
        }
        return null;
    }

    private boolean matches(E item) {
        try {
            for (Object[] condition : conditions) {
                if (!Objects.equals(((Field) condition[0]).get(item), condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }
}
