/*
 * Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): an
 * in-memory database. Each realm file name has one store that holds, per bean class, the copies
 * written by copyToRealm in insertion order; every Realm opened with that configuration sees it.
 * Writes need a transaction, and a second object with the same @PrimaryKey value is refused.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {
    static final Object LOCK = new Object();
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
            }
            String name = defaultConfiguration.getRealmFileName();
            Map<Class<?>, List<RealmObject>> store = STORES.get(name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(name, store);
            }
            // Each call builds a new instance with its own transaction flag, unlike Realm, which
            // gives a thread its cached, reference-counted instance, so a transaction begun
            // through one reference is not seen through another here.
            return new Realm(store);
        }
    }

    /** Closes this instance; the store stays for the other instances. */
    public void close() {
        // Only sets the flag; no other method checks it, so a closed instance still reads and
        // writes, unlike Realm, which throws IllegalStateException on a closed instance.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /** Stores a copy of the object and returns that stored copy; the object passed in stays apart. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            List<RealmObject> objects = objectsOf(object.getClass());
            Field key = primaryKeyField(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (RealmObject stored : objects) {
                    Object storedValue = read(key, stored);
                    if (value == null ? storedValue == null : value.equals(storedValue)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                }
            }
            // Queries later return this same copy, so setting its fields changes the store with no
            // transaction, unlike a managed Realm object, which throws outside a write
            // transaction.
            E copy = copyOf(object);
            objects.add(copy);
            return copy;
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The stored objects of a class; callers hold LOCK. */
    List<RealmObject> objectsOf(Class<?> clazz) {
        List<RealmObject> objects = store.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            store.put(clazz, objects);
        }
        return objects;
    }

    /** Removes exactly these stored objects; callers hold LOCK. */
    boolean delete(Class<?> clazz, List<? extends RealmObject> doomed) {
        boolean deleted = false;
        for (Iterator<RealmObject> it = objectsOf(clazz).iterator(); it.hasNext(); ) {
            RealmObject stored = it.next();
            for (RealmObject d : doomed) {
                if (d == stored) {
                    it.remove();
                    deleted = true;
                    break;
                }
            }
        }
        return deleted;
    }

    /** The persisted field of that name, declared on the bean or a superclass below RealmObject. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            Constructor<? extends RealmObject> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    // Values are copied by reference, so linked beans and lists stay shared with
                    // the input, unlike Realm, which also copies referenced objects.
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " into Realm", e);
        }
    }
}
