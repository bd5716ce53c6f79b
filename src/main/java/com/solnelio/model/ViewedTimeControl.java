/*
 * Realm-stored record pairing an int id with a long time; the realmGet$ and realmSet$ methods read
 * and write the two plain fields on this class.
 */
package com.solnelio.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_solnelio_model_ViewedTimeControlRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ViewedTimeControl extends RealmObject implements com_solnelio_model_ViewedTimeControlRealmProxyInterface {
    /**
     * Realm allows at most one stored object of this class per id value.
     */
    @PrimaryKey
    private int id;
    private long time;

    public ViewedTimeControl() {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
