/*
 * Declares a getter and setter pair for each of four fields: the strings name and value, a long
 * time, and an int index.
 */
package io.realm;

public interface CacheBeanRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$value();
    public void realmSet$value(String value);
    public long realmGet$time();
    public void realmSet$time(long time);
    public int realmGet$index();
    public void realmSet$index(int index);
}
