/*
 * Single-method callback that receives the int position of a clicked item.
 */
package com.melrinor.flight.view.view.recylcerview;

public interface OnAdapterItemClickListener {
    void onAdapterItemClick(int position);
}
