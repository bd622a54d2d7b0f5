package com.dalmemex.combineview.common;

import android.database.Observable;

/**
 * 数据源被观察者：保存注册的 AdapterDataObserver，notifyChanged 时逐个通知
 */
public class AdapterDataObservable extends Observable<AdapterDataObserver> {

    /**
     * Calls onChanged() on every registered observer, last registered first.
     */
    public void notifyChanged() {
        // Walks from the end so an observer that unregisters itself inside onChanged does not make
        // the loop skip the next one.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onChanged();
        }
    }
}
