/*
 * Stacks adapter item views vertically in a LinearLayout, the same way SimpleGridView fills its
 * grid: setAdapter or a data-change notification removes every child, then creates, binds and
 * appends one new holder per adapter position, with nothing recycled. There are no attach or
 * detach hooks and no placement step, and the layout request comes from addView itself.
 */
package com.dalmemex.combineview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmemex.combineview.common.AdapterDataObservable;
import com.dalmemex.combineview.common.AdapterDataObserver;
import com.dalmemex.combineview.common.ViewHolder;

public class SimpleListView extends LinearLayout {
    private DataObserver mDataObserver;
    private Adapter mAdapter;

    public SimpleListView(Context context) {
        super(context);
        // Set in each constructor after attributes are read, so the list is vertical whatever
        // orientation the XML gives.
        setOrientation(VERTICAL);
    }

    public SimpleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SimpleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    private void restList() {
        removeAllViews();
        invalidate();
    }


    /**
     * Appends without clearing, so restList must run first or the views are duplicated; no adapter
     * or a count of zero adds nothing.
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
            }

        }
    }


    /**
     * Null is ignored and the current adapter stays; the old observer is unregistered before a new
     * one is registered on the new adapter.
     */
    public void setAdapter(SimpleListView.Adapter adapter) {
        if (adapter != null) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mDataObserver);
            }
            mAdapter = adapter;
            mDataObserver = new SimpleListView.DataObserver();
            mAdapter.registerDataSetObserver(mDataObserver);
            restList();
            refreshList();
        }
    }

    public SimpleListView.Adapter getAdapter() {
        return mAdapter;
    }

    class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            restList();
            refreshList();
        }
    }


    /**
     * Same contract as SimpleGridView.Adapter but a separate type, so an adapter written for one
     * view cannot be set on the other.
     */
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
         * 数据更新通知
         * 数据的改变需要调用此方法进行通知
         */
        public void notifySetChange() {
            mObservable.notifyChanged();
        }


    }

}
