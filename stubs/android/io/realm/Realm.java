/*
 * Stand-in for io.realm.Realm (Realm Java; its native library does not load on the JVM).
 * Keeps the model objects per model class in this process, as Realm's in-memory mode does:
 * init() starts a fresh, empty store, createObject() adds a row, where() queries the rows,
 * copyFromRealm() gives a detached copy. Only the members this app calls.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /** Rows per model class; null until init() is called. */
    private static Map<Class<?>, List<RealmModel>> store;

    /**
     * Sets Realm up at application start, with a new empty store.
     */
    public static synchronized void init(Context context) {
        store = new HashMap<>();
    }

    public static synchronized Realm getDefaultInstance() {
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /**
     * Runs the transaction on this Realm; an exception thrown by it reaches the caller.
     */
    public void executeTransaction(Transaction transaction) {
        // Nothing is rolled back here: rows created before an exception stay, whereas Realm
        // cancels the transaction.
        transaction.execute(this);
    }

    /**
     * Adds a new, empty row of the class and returns it for the caller to fill.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // No write transaction is required here; Realm throws when called outside one.
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), e);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    /**
     * Returns a new object of the same class with every field copied, detached from the store.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        try {
            E copy = (E) realmObject.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = realmObject.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(realmObject));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + realmObject, e);
        }
    }

    /**
     * Nothing to release: the rows live in this process until the next init().
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private static synchronized <E extends RealmModel> List<E> table(Class<E> clazz) {
        List<RealmModel> rows = store.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(clazz, rows);
        }
        return (List<E>) rows;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
