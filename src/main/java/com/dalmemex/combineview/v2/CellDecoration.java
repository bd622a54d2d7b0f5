/*
 * Base item decoration whose adapter field is filled in when it is passed to
 * MixCellListAdapter.addItemDecoration.
 */
package com.dalmemex.combineview.v2;

import android.support.v7.widget.RecyclerView;

@SuppressWarnings("ALL")
public class CellDecoration extends RecyclerView.ItemDecoration {
    MixCellListAdapter mAdapter;
}
