package io.realm;

/**
 * Stand-in for Realm's dynamic realm (see Realm).
 */
public class DynamicRealm {
}
