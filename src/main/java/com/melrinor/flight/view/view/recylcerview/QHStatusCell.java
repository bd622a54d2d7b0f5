/*
 * Provides the single status row a list shows instead of its content. notifyStatus stores a
 * ConstantView code and decides whether the cell is enabled, and REFRESH also asks the listener to
 * load the page. When the adapter rebinds, onBindViewHolder shows the view matching the stored
 * code. The failure view's tap is passed to its own listener, so retrying is left to the caller.
 */
package com.melrinor.flight.view.view.recylcerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmemex.combineview.v2.StatusCell;
import com.melrinor.flight.R;
import com.melrinor.flight.view.view.ConstantView;

/**
 * Whole-page status of a list, one item filling the list: loading, empty or network failure
 * (tap to retry). Shown for every ConstantView state but NONE and SUCCESS.
 */
public class QHStatusCell extends StatusCell<QHStatusCell.StatusHolder> {

    /**
     * Starts at NONE, and setEnable is not called until the first notifyStatus.
     */
    private int mStatus = ConstantView.VIEW_STATUS_NONE;
    private OnPageRefreshListener mOnPageRefreshListener;
    private OnPageFailureClickListener mOnPageFailureClickListener;

    public void setOnPageRefreshListener(OnPageRefreshListener onPageRefreshListener) {
        mOnPageRefreshListener = onPageRefreshListener;
    }

    public void setOnPageFailureClickListener(OnPageFailureClickListener onPageFailureClickListener) {
        mOnPageFailureClickListener = onPageFailureClickListener;
    }

    /**
     * Sets the state (a ConstantView code); REFRESH also starts the page load through
     * OnPageRefreshListener. The adapter is not notified here.
     */
    public void notifyStatus(int status) {
        mStatus = status;
        setEnable(status != ConstantView.VIEW_STATUS_NONE && status != ConstantView.VIEW_STATUS_SUCCESS);
        // The listener runs after mStatus is already REFRESH, so a listener that calls
        // notifyStatus again with a result overrides it.
        if (status == ConstantView.VIEW_STATUS_REFRESH && mOnPageRefreshListener != null) {
            mOnPageRefreshListener.onPageRefresh();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        StatusHolder holder = new StatusHolder(inflater.inflate(R.layout.layout_status_cell, parent, false));
        // Attached once per holder. The listener field is read at click time, so a listener set
        // later still receives taps.
        holder.failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageFailureClickListener != null) {
                    mOnPageFailureClickListener.onPageFailureClick();
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(StatusHolder holder, int position) {
        // At most one of the three views is visible. Any other enabled code binds with all three
        // gone.
        holder.loadingView.setVisibility(mStatus == ConstantView.VIEW_STATUS_REFRESH ? View.VISIBLE : View.GONE);
        holder.emptyView.setVisibility(mStatus == ConstantView.VIEW_STATUS_EMPTY ? View.VISIBLE : View.GONE);
        holder.failureView.setVisibility(mStatus == ConstantView.VIEW_STATUS_NETWORK_FAILURE ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        // One row, whatever the status.
        return 1;
    }

    static class StatusHolder extends RecyclerView.ViewHolder {
        View loadingView;
        View emptyView;
        View failureView;

        StatusHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.status_loading);
            emptyView = itemView.findViewById(R.id.status_empty);
            failureView = itemView.findViewById(R.id.status_failure);
        }
    }
}
