/*
 * Callback that receives an int position and an ImageView for a long click.
 */
package com.melrinor.flight.view.view.recylcerview;

import android.widget.ImageView;

public interface OnAdapterLongClickListener {
    void onAdapterLongItemClick(int position, ImageView view);
}
