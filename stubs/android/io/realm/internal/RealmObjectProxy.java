/*
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm Java; its native library does not load on
 * the JVM). Real Realm generates proxy subclasses of the models that implement it; the stand-in
 * Realm makes none, so the models' "this instanceof RealmObjectProxy" checks are false.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    /**
     * Gives a generated proxy its object context; called from the models' constructors.
     */
    void realm$injectObjectContext();
}
