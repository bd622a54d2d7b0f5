/*
 * Stand-in for io.realm.RealmModel (Realm Java; its native library does not load on the JVM).
 * Marks a class whose objects the stand-in Realm stores.
 */
package io.realm;

public interface RealmModel {
}
