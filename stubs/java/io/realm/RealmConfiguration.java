/* Stand-in for Realm Java (io.realm, whose served library needs Android-only native code): names the in-memory store a Realm opens; configurations built alike open the same store, as the same file would. */
package io.realm;

public class RealmConfiguration {
    private final String realmFileName;

    private RealmConfiguration(String realmFileName) {
        this.realmFileName = realmFileName;
    }

    String getRealmFileName() {
        return realmFileName;
    }

    /**
     * Lacks Realm's setters such as name, so every build names default.realm.
     */
    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm");
        }
    }
}
