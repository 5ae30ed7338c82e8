// Stand-in for Realm Java (io.realm.RealmConfiguration): names a Realm; the in-memory stand-in
// keeps one store per name.
package io.realm;

public class RealmConfiguration {
    private final String realmFileName;
    /**
     * Kept but never read: unlike Realm, a changed schema version needs no migration, and two
     * versions under one name never clash.
     */
    private final long schemaVersion;

    private RealmConfiguration(String realmFileName, long schemaVersion) {
        this.realmFileName = realmFileName;
        this.schemaVersion = schemaVersion;
    }

    public String getRealmFileName() {
        return realmFileName;
    }


    public static class Builder {
        private String fileName = Realm.DEFAULT_REALM_NAME;
        private long schemaVersion;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(fileName, schemaVersion);
        }
    }
}
