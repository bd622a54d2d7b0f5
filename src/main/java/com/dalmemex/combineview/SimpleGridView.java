/*
 * Builds a grid of child views from an adapter in the style of RecyclerView's Adapter, on top of
 * the support GridLayout with three columns unless changed. Setting an adapter, a layout manager
 * or a column count, and a data-change notification, all run the same two steps: restList removes
 * every child, then refreshList creates, binds and adds one new holder per adapter position, with
 * nothing recycled. Row and column are not fixed when views are added; onMeasure assigns them on
 * every pass, from the LayoutManager when one is set or from position arithmetic otherwise.
 */
package com.dalmemex.combineview;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalmemex.combineview.common.AdapterDataObservable;
import com.dalmemex.combineview.common.AdapterDataObserver;
import com.dalmemex.combineview.common.ViewHolder;

/**
 * 仿照 RecyclerView 的 Adapter 写法的简单网格布局
 *
 * SimpleListView 是垂直的布局，使用的是LinearLayout
 * SimpleGridView 使用的是GridLayout
 */

public class SimpleGridView extends GridLayout {
    private static final boolean DEBUG = false;
    private static final String TAG = "SimpleGridView";
    private LayoutManager layoutManager;
    private DataObserver mDataObserver;
    private Adapter mAdapter;


    public SimpleGridView(Context context) {
        super(context);
        // Calls the GridLayout method directly, skipping this class's override, so no
        // clear-and-rebuild runs during construction.
        super.setColumnCount(3);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the GridLayout constructor has read the attributes, so three columns replace
        // any column count given there.
        super.setColumnCount(3);
    }

    public SimpleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setColumnCount(3);
    }


    /**
     * 设置子view的布局管理器
     * 说白了就是 绑定LayoutParams 比如layout_column layout_weight 等
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        restList();
        refreshList();
    }


    @Override
    public void setColumnCount(int columnCount) {
        // Children are removed before the count changes, so none keeps a row and column computed
        // for the old count; the rebuilt ones are placed at the next measure.
        restList();
        super.setColumnCount(columnCount);
        refreshList();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Positions are assigned before GridLayout measures, so it lays out with the current
        // manager and column count.
        setChildLayoutParam();
        super.onMeasure(widthSpec, heightSpec);

    }

    /**
     * A null adapter is ignored and the current one stays; a replaced adapter gets its detach hook
     * and loses its observer before the new one is wired up.
     */
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            if (mAdapter != null) {
                mAdapter.onDetachedFromGridLayout(this);
                mAdapter.unregisterDataSetObserver(mDataObserver);
            }
            mAdapter = adapter;
            mDataObserver = new DataObserver();
            mAdapter.registerDataSetObserver(mDataObserver);
            mAdapter.onAttachedToGridLayout(this);
            restList();
            refreshList();
        }


    }

    /**
     * 设置子view的布局参数
     */
    private void setChildLayoutParam() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                // Child index i equals adapter position i, because refreshList adds views in
                // position order into an emptied grid.
                GridLayout.LayoutParams layoutParams =
                        layoutManager == null ? generateDefaultItemLayoutParams(i)
                                : layoutManager.generateItemLayoutParams(this, i);
                view.setLayoutParams(layoutParams);
            }

        }
    }


    /**
     * Appends without clearing, so callers run restList first or the views are duplicated; no
     * adapter or a count of zero adds nothing.
     */
    private void refreshList() {
        if (mAdapter != null) {
            if (mAdapter.getCount() != 0) {
                int count = mAdapter.getCount();

                for (int i = 0; i < count; i++) {
                    ViewHolder holder = mAdapter.onCreateHolder(this, mAdapter.getViewType(i));
                    mAdapter.onBindViewHolder(holder, i);
                    addView(holder.itemView);
                }
                requestLayout();
            }

        }
    }

    public GridLayout.LayoutParams generateDefaultItemLayoutParams(int position) {
        // Fills rows left to right: with 3 columns, position 7 gives row 7 / 3 = 2 and column 7 %
        // 3 = 1.
        int row = position / getColumnCount();
        int column = position % getColumnCount();

        return new GridLayout.LayoutParams(
                GridLayout.spec(row),
                GridLayout.spec(column));


    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the adapter hook runs here; the observer stays registered, so a later
        // notifySetChange still rebuilds the children.
        if (mAdapter != null) {
            mAdapter.onDetachedFromGridLayout(this);
        }
    }


    private void restList() {
        removeAllViews();
        invalidate();
    }


    /**
     * Any change rebuilds the whole grid, since the notification carries no range.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            restList();
            refreshList();
        }
    }


    public static abstract class Adapter<VH extends ViewHolder> {

        private final AdapterDataObservable mObservable =
                new AdapterDataObservable();

        public abstract VH onCreateHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH viewHolder, int position);

        public abstract int getCount();

        public int getViewType(int position) {
            return 0;
        }


        public void registerDataSetObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        /**
         * 绑定到GridLayout
         */
        public void onAttachedToGridLayout(SimpleGridView simpleGridView) {

        }

        public void onDetachedFromGridLayout(SimpleGridView simpleGridView) {

        }

        /**
         * 数据更新通知
         * 数据的改变需要调用此方法进行通知
         */
        public void notifySetChange() {
            mObservable.notifyChanged();
        }


    }

    public static abstract class LayoutManager {
        /**
         * Called for every child on every measure; the result replaces that child's layout params.
         */
        public abstract GridLayout.LayoutParams generateItemLayoutParams(SimpleGridView parent, int position);
    }
}
