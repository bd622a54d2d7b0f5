/*
 * No-argument callback that the adapter passes straight through to its status cell.
 */
package com.melrinor.flight.view.view.recylcerview;

public  interface OnPageRefreshListener {
    void onPageRefresh();
}
