/*
 * Base for one section of MixCellListAdapter: it reports an item count, per-item view types and
 * spans, and creates and binds holders for positions local to itself. Its host adapter is set by
 * addCell and cleared on removal. The notify methods throw IllegalStateException without a host;
 * otherwise they shift local positions by the cell's first adapter position before notifying the
 * host.
 */
package com.dalmemex.combineview.v2;

import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

@SuppressWarnings("ALL")
public abstract class RecyclerViewCell<VH extends RecyclerView.ViewHolder> {

    /**
     * 所占格子的列数
     *
     * @param spanCount
     * @return
     */
    @IntRange(from = 1)
    public int getSpan(int spanCount, int position) {
        // Default: one column per item.
        return 1;
    }

    /**
     * 每个Cell必须能够提供统一的数量
     *
     * @return 格子数量
     */
    public abstract int getCount();


    /**
     * Set by addCell, cleared by removeCell and removeAllCell.
     */
    MixCellListAdapter mHostAdapter;

    /**
     * @param position
     * @return 实际可用范围 【-127，127】
     */
    @IntRange(from = -127, to = 127)
    public int getItemViewType(int position) {
        // Bounded because the host adds a class base in steps of 128 and takes the low 7 bits back
        // out.
        return 0;
    }

    public final void notifyCenterDataSetChanged() {
        check();
        // Refreshes the whole adapter, not just this cell.
        mHostAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新该cell下的所有item
     */
    public final void notifyItemChanged() {
        notifyItemChangedRange(0, getCount());
    }

    /**
     * 刷新单个Item
     *
     * @param position
     */
    public final void notifyItemChanged(int position) {
        notifyItemChangedRange(position, 1);
    }

    /**
     * 刷新多个Item
     *
     * @param position
     * @param itemCount
     */
    public final void notifyItemChangedRange(int position, int itemCount) {
        check();
        // Example: after a cell of 3 items, this cell's position 2 becomes adapter position 5.
        mHostAdapter.notifyItemRangeChanged(findCellAdapterPosition() + position, itemCount);
    }

    public final void notifyItemInserted(int position) {
        notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeInserted(int position, int itemCount) {
        check();
        mHostAdapter.notifyItemRangeInserted(findCellAdapterPosition() + position, itemCount);
    }

    public final void notifyItemRemoved(int position) {
        notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRangeRemoved(int position, int itemCount) {
        check();
        mHostAdapter.notifyItemRangeRemoved(findCellAdapterPosition() + position, itemCount);
    }


    private int findCellAdapterPosition() {
        check();
        return mHostAdapter.findCellAdapterPosition(this);
    }

    /**
     * 获取Cell所在位置
     *
     * @return
     */
    public final int findCellPosition() {
        check();
        return mHostAdapter.findCellPosition(this);
    }

    /**
     * Guards every host call, so a cell without a host throws a clear error instead of a null
     * dereference.
     */
    private void check() {
        if (mHostAdapter == null) {
            throw new IllegalStateException(this.toString() + " don't attach adapter");
        }
    }


    /**
     * 返回View对应的ViewHolder
     *
     * @param inflater
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * 在这里绑定数据到View 上
     *
     * @param holder
     * @param position 当前Cell下的位置
     */
    protected abstract void onBindViewHolder(VH holder, int position);

}
