/* Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): the interface of generated managed proxies. The in-memory Realm stores plain copies of the beans, so no object implements it. */
package io.realm.internal;

/**
 * Lacks realmGet$proxyState, which Realm's interface also declares.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
