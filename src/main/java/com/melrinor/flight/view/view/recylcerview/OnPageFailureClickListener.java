/*
 * No-argument callback; QHRecyclerViewAdapter registers one that calls its own notifyRefresh.
 */
package com.melrinor.flight.view.view.recylcerview;

public  interface OnPageFailureClickListener {
    void onPageFailureClick();
}
