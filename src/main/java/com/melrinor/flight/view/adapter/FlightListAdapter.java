/*
 * Feeds flight search results into a single list cell that can load further pages. Each
 * FlightListBean is unwrapped to its data list and handed to the FlightListCell made in the
 * constructor. Paging sizes and the outcome are then reported to the base adapter. Callers use
 * updateSource for the first page and updateMore for each later one.
 */
package com.melrinor.flight.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.view.cell.FlightListCell;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.QHRecyclerViewAdapter;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;

public class FlightListAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<FlightListBean> {

    /**
     * The adapter's only cell. Every data, listener and item call is forwarded to it.
     */
    private FlightListCell mListCell;

    public FlightListAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new FlightListCell();
        addCell(mListCell);
    }

    //监听
    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mListCell.setOnItemClickListener(onItemClickListener);
    }

    //首页面加载
    @Override
    public void updateSource(FlightListBean source) {
        // The old rows are dropped before initPage and prepare run, and the new data goes in only
        // after them.
        mListCell.updateSource(null);
        initPage();
        prepare();
        mListCell.updateSource(source != null ? source.getData() : null);
        if (source != null) {
            // Total is the first page's size and current is the cell's count, so a 10-item page
            // sets both to 10. A null source leaves both sizes untouched but still reports success
            // with an empty cell.
            setTotalSize(source.getData().size());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }

    //加载更多
    @Override
    public void updateMore(FlightListBean moreSource) {
        prepare();
        mListCell.updateMore(moreSource != null ? moreSource.getData() : null);
        // Only the current size grows. A 5-item page after a 10-item first page makes it 15 while
        // the total stays 10.
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }


    public FlightListBean.DataBean getItem(int position) {
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // Emptying the cell before the base handling means a failed load shows none of the earlier
        // rows.
        mListCell.updateSource(null);
        super.notifyFailure();
    }

}
