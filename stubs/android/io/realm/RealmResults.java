/*
 * Stand-in for io.realm.RealmResults (Realm Java; its native library does not load on the JVM).
 * The rows a query found, as a List of the stored objects themselves.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final List<E> table;

    RealmResults(List<E> table, Collection<E> rows) {
        super(rows);
        this.table = table;
    }

    /**
     * Removes these rows from the store and empties this list.
     */
    public boolean deleteAllFromRealm() {
        // No write transaction is checked, unlike Realm.
        boolean changed = false;
        for (E row : this) {
            for (int i = table.size() - 1; i >= 0; i--) {
                if (table.get(i) == row) {
                    table.remove(i);
                    changed = true;
                }
            }
        }
        clear();
        return changed;
    }
}
