/*
 * No-argument callback that QHLoadMoreCell calls to request the next page.
 */
package com.melrinor.flight.view.view.recylcerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
