/*
 * Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): a query
 * over one bean class of the in-memory store. Conditions are joined by AND and compare the bean's
 * fields by name; string comparisons are case-sensitive, as Realm's default.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    private abstract static class Condition {
        final Field field;

        Condition(Field field) {
            this.field = field;
        }

        abstract boolean matches(Object value);
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only String forms exist here; Realm's equalTo and contains overloads for numbers, booleans
     * and Case-insensitive matching are absent.
     */
    public RealmQuery<E> equalTo(String fieldName, final String value) {
        conditions.add(new Condition(stringField(fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
        return this;
    }

    public RealmQuery<E> contains(String fieldName, final String value) {
        conditions.add(new Condition(stringField(fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return value != null && fieldValue != null && ((String) fieldValue).contains(value);
            }
        });
        return this;
    }

    /** Live results: they run this query again on each read, so later writes show in them. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, this);
    }

    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** The largest value of a numeric field among the matches (Long or Double), or null when none match. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean floating = type == float.class || type == double.class || type == Float.class || type == Double.class;
        if (!floating && type != int.class && type != long.class && type != short.class && type != byte.class
                && type != Integer.class && type != Long.class && type != Short.class && type != Byte.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type.getSimpleName() + ", expected a number.");
        }
        Number max = null;
        for (E object : matches()) {
            Number value = (Number) Realm.read(field, object);
            if (value == null) {
                continue;
            }
            if (floating) {
                if (max == null || value.doubleValue() > max.doubleValue()) {
                    max = value.doubleValue();
                }
            } else if (max == null || value.longValue() > max.longValue()) {
                max = value.longValue();
            }
        }
        return max;
    }

    Class<E> getModelClass() {
        return clazz;
    }

    /** The stored objects that match now, in insertion order. */
    List<E> matches() {
        List<E> result = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmObject object : realm.objectsOf(clazz)) {
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.matches(Realm.read(condition.field, object))) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    result.add(clazz.cast(object));
                }
            }
        }
        return result;
    }

    private Field stringField(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + field.getType().getSimpleName() + ", expected String.");
        }
        return field;
    }
}
