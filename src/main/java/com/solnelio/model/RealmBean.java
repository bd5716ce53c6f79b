/*
 * Stores a name and value string keyed by an int index as a Realm object. Each public accessor
 * goes through the matching realmGet$ or realmSet$ method, which here only reads or writes the
 * field; because a RealmObjectProxy subclass can override those methods, routing through them is
 * what lets a managed instance use its stored values.
 */
package com.solnelio.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_solnelio_model_RealmBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmBean extends RealmObject implements com_solnelio_model_RealmBeanRealmProxyInterface {
    /**
     * Realm treats index as the primary key, so each stored RealmBean needs a distinct index
     * value.
     */
    @Index
    @PrimaryKey
    private int index;
    private String name;
    private String value;

    public RealmBean() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    @Override
    public String toString() {
        // The label printed is CommonItem, not RealmBean, so search logs for that text.
        return "CommonItem{" +
                "name='" + realmGet$name() + '\'' +
                ", value='" + realmGet$value() + '\'' +
                ", index=" + realmGet$index() +
                '}';
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
