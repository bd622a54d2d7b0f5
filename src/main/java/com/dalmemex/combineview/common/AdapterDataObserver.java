package com.dalmemex.combineview.common;

/**
 * 数据源观察者
 */
public class AdapterDataObserver {
    public void onChanged() {
        // Do nothing
    }
}
