package io.realm;

/**
 * Stand-in for Realm's configuration (see Realm).
 */
public class RealmConfiguration {
    public final long schemaVersion;
    public final RealmMigration migration;

    RealmConfiguration(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * Realm's builder throws IllegalArgumentException for a negative version; this one keeps
         * it.
         */
        public Builder schemaVersion(long version) {
            schemaVersion = version;
            return this;
        }

        public Builder migration(RealmMigration realmMigration) {
            migration = realmMigration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, migration);
        }
    }
}
