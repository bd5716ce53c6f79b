/*
 * realmGet$ and realmSet$ accessor pairs for an int index and the strings name and value.
 */
package io.realm;

public interface com_solnelio_model_RealmBeanRealmProxyInterface {
    public int realmGet$index();
    public void realmSet$index(int index);
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$value();
    public void realmSet$value(String value);
}
