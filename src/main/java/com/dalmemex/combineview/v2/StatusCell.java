/*
 * State view that, while enabled, replaces every cell and the footer of its host adapter,
 * supplying the count, types, spans and holders for all positions. Types are limited to -31 to 31
 * because the host shifts them by 64 and back. MixCellListAdapter sets its host adapter and
 * RecyclerView; the decoration helpers use the view, so they need the host to be attached.
 */
package com.dalmemex.combineview.v2;

import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class StatusCell<VH extends RecyclerView.ViewHolder> {
    /**
     * 需要设置Enable 决定状态的开关
     */
    boolean isEnable = false;

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int position);

    /**
     * 默认占据spanCount的位置
     *
     * @param spanCount
     * @param position
     * @return
     */
    public int getSpan(int spanCount, int position) {
        return spanCount;
    }

    /**
     * @param position
     */
    @IntRange(from = -31, to = 31)
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract int getCount();


    public void setEnable(boolean enable) {
        // Only stores the flag; the host reads it on each call, and nothing here notifies it.
        this.isEnable = enable;
    }

    /**
     * 获取所有Cell的数量
     *
     * @return
     */
    public final int getTotalCount() {
        // -1 when no host adapter is set.
        return this.mHostAdapter == null ? -1 : this.mHostAdapter.getTotalCount();
    }


    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.removeItemDecoration(itemDecoration);
    }

    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        // May be null if the host has no decorations yet.
        return mHostAdapter.getItemDecorations();
    }

    /*****************
     * Adapter
     ****************/

    MixCellListAdapter mHostAdapter;
    RecyclerView mRecyclerView;


}
