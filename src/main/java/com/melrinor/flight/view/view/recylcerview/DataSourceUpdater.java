/*
 * Single-method callback that hands a model of type D to its implementer.
 */
package com.melrinor.flight.view.view.recylcerview;

public interface DataSourceUpdater<D> {
        void updateSource(D model);
}
