/*
 * Pairs a full-page status cell with an optional load-more footer that openLoadMore creates. The
 * refresh, failure and empty page states apply only while the list has no items. Otherwise
 * outcomes are handed to the footer. Paging setters do nothing until openLoadMore has run. A
 * typical page load calls prepare(), adds data, then calls notifySuccess, notifyFailure or
 * notifyLoadMoreFailure.
 */
package com.melrinor.flight.view.view.recylcerview;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.dalmemex.combineview.v2.MixCellListAdapter;
import com.melrinor.flight.view.view.ConstantView;

public class QHRecyclerViewAdapter extends MixCellListAdapter {
    /**
     * Registered in the constructor; a tap on its failure state calls notifyRefresh.
     */
    private QHStatusCell mStatusCell = new QHStatusCell();

    /**
     * Null until openLoadMore; while it is null, the setters here do nothing and getPage returns
     * -1.
     */
    private QHLoadMoreCell mLoadMoreCell;

    public QHRecyclerViewAdapter(Context context) {
        super(context);
        setStatusCell(mStatusCell);
        mStatusCell.setOnPageFailureClickListener(new OnPageFailureClickListener() {
            @Override public void onPageFailureClick() {
                QHRecyclerViewAdapter.this.notifyRefresh();
            }
        });
    }

    /**
     * 列表为空时，将状态布局切换为刷新状态
     */
    public void notifyRefresh() {
        // With items already shown, the footer carries the loading state instead.
        if (getTotalCount() == 0) {
            mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_REFRESH);
            notifyDataSetChanged();
        }
    }

    public void setOnPageRefreshListener(OnPageRefreshListener onPageRefreshListener) {
        mStatusCell.setOnPageRefreshListener(onPageRefreshListener);
    }

    @CallSuper
    public void notifyFailure() {
        // Failures while items are shown go through notifyLoadMoreFailure instead.
        if (getTotalCount() == 0) {
            mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_NETWORK_FAILURE);
            notifyDataSetChanged();
        }
    }

    @CallSuper
    public void notifyLoadMoreFailure() {
        if (isLoadMoreEnable()) mLoadMoreCell.notifyFailure();
    }

    public final void notifySuccess() {
        if (mLoadMoreCell != null) {
            // An empty first page shows the empty state and hides the footer. Otherwise the
            // footer's notifySuccess issues the adapter updates, so no full rebind happens here.
            if (getPage() == QHLoadMoreCell.INIT_PAGE && getTotalCount() == 0) {
                mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_EMPTY);
                setLoadMoreEnable(false);
                notifyDataSetChanged();
            } else {
                mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_SUCCESS);
                mLoadMoreCell.notifySuccess();
            }
        } else {
            // Without paging, only the item count chooses between empty and success, followed by a
            // full rebind.
            if (getTotalCount() == 0) {
                mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_EMPTY);
            } else {
                mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_SUCCESS);
            }
            notifyDataSetChanged();
        }
    }

    public final void notifyEmpty() {
        if (getTotalCount() == 0) {
            mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_EMPTY);
            setLoadMoreEnable(false);
            notifyDataSetChanged();
        }
    }


    /**
     * Repeat calls keep the first footer, so listeners and counters set on it survive.
     */
    public void openLoadMore() {
        if (mLoadMoreCell == null) {
            mLoadMoreCell = new QHLoadMoreCell();
            setLoadMoreCell(mLoadMoreCell);
        }
    }

    public void setLoadMoreEnable(boolean isEnable) {
        if (mLoadMoreCell != null) {
           mLoadMoreCell.setEnable(isEnable);
        }
    }

    public int getPage() {
        return mLoadMoreCell != null ? mLoadMoreCell.getPage() : -1;
    }

    public void initPage() {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.init();
        }
    }

    public void prepare() {
        if (mLoadMoreCell != null) {
            // Clears the page status to NONE before the footer records where new items will start.
            mStatusCell.notifyStatus(ConstantView.VIEW_STATUS_NONE);
            mLoadMoreCell.prepare();
        }
    }

    /**
     * The footer uses this with setCurrentSize to decide whether a full page was the last.
     */
    public void setTotalSize(int totalSize) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setTotalSize(totalSize);
        }
    }

    public void setCurrentSize(int currentSize) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setCurrentCount(currentSize);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        if (mLoadMoreCell != null) {
            mLoadMoreCell.setOnLoadMoreListener(onLoadMoreListener);
        }
    }
}
