package com.dalmemex.combineview.v1;

import android.support.v7.widget.RecyclerView;

@Deprecated
public class CellDecoration extends RecyclerView.ItemDecoration {
    LinearRecyclerAdapter mAdapter;

    /**
     * Returns -1 while a status cell is showing. mAdapter is set by
     * LinearRecyclerAdapter.addItemDecoration.
     */
    public final int findCellPosition(int position) {
        return mAdapter.isStatusFinish() ?
                mAdapter.findCellPositionByViewType(mAdapter.getItemViewType(position))
                : -1;
    }

    public final int findCellItemPosition(int position) {
        int index = findCellPosition(position);
        return (index != -1) ? mAdapter.findCellItemPosition(index, position) : -1;
    }

    public final int getCellHasCount(int adapterPosition) {
        int index = findCellPosition(adapterPosition);
        return index == -1 ? 0 : mAdapter.getCellAt(index).getCount();
    }

    /**
     * Packs the cell index into the high 16 bits and the magnitude of the cell's own type into the
     * low 16, negating the sum for negative types. Example: index 2, type 3 gives 131075, and type
     * -3 gives -131075.
     */
    public static int generateViewType(int index, int cellViewType) {
        if (cellViewType < 0) {
            return -((index << 16) + Math.abs(cellViewType));
        } else {
            return (index << 16) + cellViewType;
        }
    }
}
