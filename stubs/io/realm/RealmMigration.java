package io.realm;

/**
 * Stand-in for Realm's migration type (see Realm).
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
