/*
 * Stand-in for io.realm.RealmObject (Realm Java; its native library does not load on the JVM).
 * Superclass of the app's models. The stand-in Realm stores the model objects themselves, so no
 * proxy subclass is made and the models read and write their plain fields.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
