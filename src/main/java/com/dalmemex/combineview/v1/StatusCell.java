/*
 * Whole-list placeholder for a LinearRecyclerAdapter: while it is set and not finished, it alone
 * supplies the item count, view types, holders and spans. The adapter links it and gives it the
 * RecyclerView.
 */
package com.dalmemex.combineview.v1;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

@Deprecated
public abstract class StatusCell<VH extends RecyclerView.ViewHolder> {
    LinearRecyclerAdapter mCenterAdapter;
    protected RecyclerView mRecyclerView;
    /**
     * Read by the adapter to choose between this cell and the normal cells; setFinish changes it
     * without notifying the adapter.
     */
    boolean isFinish = false;

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public int getSpan(int spanCount, int position) {
        return spanCount;
    }

    /**
     * The adapter adds bit 15 and strips it with 0x7fff, so only magnitudes below 32768 come back
     * intact.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract int getCount();

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int position);

    /**
     * Returns -1 while the cell is not linked to an adapter.
     */
    public final int getTotalCount() {
        return (mCenterAdapter == null) ? -1 : mCenterAdapter.getTotalCount();
    }

    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        return mCenterAdapter.getItemDecorations();
    }

}
