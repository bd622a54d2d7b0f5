package com.dalmemex.combineview.v2;

import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加载更多 Cell：作为列表最后一项显示，isEnable 为 true 时才会加入 MixCellListAdapter
 *
 * Each time the footer's view is attached to the RecyclerView (shown, or bound again after a
 * notify) onVisible is called, posted so that it runs after the current layout pass.
 */
public abstract class LoadingMoreCell<VH extends RecyclerView.ViewHolder> {

    /**
     * 需要设置Enable 决定是否显示加载更多
     */
    boolean isEnable = false;

    /**
     * Set by the host adapter; while it is null isFooter is always false, so onVisible is never
     * called.
     */
    MixCellListAdapter mHostAdapter;

    private RecyclerView mRecyclerView;

    /**
     * Registered only between onAttachedToRecyclerView and onDetachedFromRecyclerView, so
     * mRecyclerView can be null when a late callback arrives.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (mRecyclerView == null) {
                        return;
                    }
                    final RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                    if (!isFooter(holder)) {
                        return;
                    }
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onVisible((VH) holder);
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    /**
     * @return 实际可用范围 【-31，31】
     */
    @IntRange(from = -31, to = 31)
    public int getViewType() {
        // Default type 0; override it to pick another value within the annotated range.
        return 0;
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder);

    /**
     * 加载更多布局显示出来时调用
     */
    protected void onVisible(VH holder) {
    }

    /**
     * Must be paired with onDetachedFromRecyclerView, or the listener stays on the RecyclerView
     * and keeps this cell reachable.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnChildAttachStateChangeListener(mAttachListener);
        mRecyclerView = null;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * No notify is sent here; the list only changes after the adapter is refreshed.
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public MixCellListAdapter getAdapter() {
        return mHostAdapter;
    }

    /**
     * The footer is the last item while load-more is enabled and no status cell is shown.
     */
    private boolean isFooter(RecyclerView.ViewHolder holder) {
        // A status cell replaces the list, so no attached child can be the footer while one is
        // shown.
        if (mHostAdapter == null || !mHostAdapter.isLoadMoreEnable() || mHostAdapter.isStatusEnable()) {
            return false;
        }
        // The footer is recognised by the view type at the last position, so its type should
        // differ from every other cell's type.
        return holder.getItemViewType() == mHostAdapter.getItemViewType(mHostAdapter.getItemCount() - 1);
    }
}
