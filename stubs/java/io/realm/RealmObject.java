/* Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): the base class of the app's stored beans (CacheBean, RealmBean, ViewedTimeControl). */
package io.realm;

/**
 * Empty, unlike Realm's RealmObject, which has methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
