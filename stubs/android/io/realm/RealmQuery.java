/*
 * Stand-in for io.realm.RealmQuery (Realm Java; its native library does not load on the JVM).
 * Filters the stored rows of one model class by the named field's value.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<E> table;
    private final List<E> matches;

    RealmQuery(Class<E> clazz, List<E> table) {
        this.clazz = clazz;
        this.table = table;
        this.matches = new ArrayList<>(table);
    }

    /**
     * Keeps the rows whose field equals value (null matches null). A field the model lacks is an
     * IllegalArgumentException, as in Realm.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field;
        try {
            // getField finds only public fields, while Realm also queries non-public model fields.
            field = clazz.getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        try {
            for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
                Object v = field.get(it.next());
                if (value == null ? v != null : !value.equals(v)) {
                    it.remove();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        // This is a snapshot, whereas Realm's results update live.
        return new RealmResults<>(table, matches);
    }

    /**
     * The first matching row, or null when none matches.
     */
    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}
