/*
 * Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): the
 * live results of a query. Each read runs the query again over the in-memory store, so objects
 * written or deleted later show at once, as Realm's auto-updating results do.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Realm's sort, where and max methods are absent here.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.matches().get(location);
    }

    @Override
    public int size() {
        return query.matches().size();
    }

    public E first(E defaultValue) {
        List<E> matches = query.matches();
        return matches.isEmpty() ? defaultValue : matches.get(0);
    }

    /** Deletes every object matching now; true when there was one to delete. Needs a transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        synchronized (Realm.LOCK) {
            return realm.delete(query.getModelClass(), query.matches());
        }
    }
}
