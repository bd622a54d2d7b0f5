package com.melrinor.flight.view.view.recylcerview;

/**
 * A DataSourceUpdater that can also append a further page of data.
 */
public interface SimpleMoreDataSourceUpdater<D> extends DataSourceUpdater<D> {
    /**
     * Adds model as a further page rather than replacing what is shown.
     */
    void updateMore(D model);
}
