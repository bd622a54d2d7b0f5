/*
 * Base for one section of a LinearRecyclerAdapter. A cell reports how many items it has, creates
 * and binds their view holders using cell-local positions, and may give per-item view types and
 * grid spans. Its notify methods turn cell-local indices into adapter positions by adding the
 * cell's start position. They throw IllegalStateException until the cell is added to an adapter.
 */
package com.dalmemex.combineview.v1;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

@Deprecated
public abstract class RecyclerViewCell<VH extends RecyclerView.ViewHolder> {
    /**
     * Set by addCell and cleared on removal; every notify and position method needs it.
     */
    LinearRecyclerAdapter mCenterAdapter;
    boolean isAttachRecyclerView = false;

    public abstract int getCount();

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int cellPosition);

    /**
     * Defaults to the full span count, so each item takes a whole row in a grid. The adapter turns
     * values above totalCount or below 0 into 0.
     */
    protected int getSpan(int totalCount, int cellPosition) {
        return totalCount;
    }

    /**
     * The adapter packs this into the low 16 bits of its own type, so the magnitude has to stay
     * below 65536 to be recovered.
     */
    public int getItemViewType(int cellPosition) {
        return 0;
    }

    protected void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    protected void onDetachedFromRecyclerView(RecyclerView recyclerView) {

    }

    public final void notifyCenterDataSetChanged() {
        check();
        mCenterAdapter.notifyDataSetChanged();
    }

    public final void notifyItemChanged() {
        notifyItemChangedRange(0, getCount());
    }

    public final void notifyItemChanged(int cellItemIndex) {
        notifyItemChangedRange(cellItemIndex, 1);
    }

    /**
     * Example: for a cell starting at adapter position 5, a cellItemIndex of 2 notifies from
     * position 7.
     */
    public final void notifyItemChangedRange(int cellItemIndex, int count) {
        check();
        int startIndex = cellItemIndex + findStartAdapterPosition();
        mCenterAdapter.notifyItemRangeChanged(startIndex, count);
    }

    public final void notifyItemInserted(int cellItemIndex) {
        notifyItemRangeInserted(cellItemIndex, 1);
    }

    public final void notifyItemRangeInserted(int cellItemIndex, int count) {
        check();
        int startIndex = cellItemIndex + findStartAdapterPosition();
        mCenterAdapter.notifyItemRangeInserted(startIndex, count);
    }

    public final void notifyItemRemoved(int cellItemIndex) {
        notifyItemRangeRemoved(cellItemIndex, 1);
    }

    public final void notifyItemRangeRemoved(int cellItemIndex, int count) {
        check();
        int startIndex = cellItemIndex + findStartAdapterPosition();
        mCenterAdapter.notifyItemRangeRemoved(startIndex, count);
    }

    private int findStartAdapterPosition() {
        return mCenterAdapter.findStartAdapterPosition(this);
    }

    public final int findCellPosition() {
        return findCellPosition(true);
    }

    /**
     * True gives the list index and false gives the rank among cells that have items; a cell with
     * no items gets -1.
     */
    public final int findCellPosition(boolean isAll) {
        check();
        return mCenterAdapter.findCellPosition(this, isAll);
    }


    private void check() {
        if (mCenterAdapter == null) {
            throw new IllegalStateException(this.toString() + " don't attach adapter");
        }
    }

}
