/*
 * Realm calls migrate when the stored schema is older than the configured version; this migration
 * changes nothing.
 */
package com.raldator.ringtones2021_androids.util;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Schema version 0 is the first one, so there is nothing to migrate yet.
 */
public class DataRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
