/*
 * realmGet$ and realmSet$ accessor pairs for an int id and a long time.
 */
package io.realm;

public interface com_solnelio_model_ViewedTimeControlRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int id);
    public long realmGet$time();
    public void realmSet$time(long time);
}
