/*
 * Feeds results carried in a NoFlightListBean into one list cell with load-more paging. Each bean
 * is unwrapped to its data list for the NoFlightListCell built in the constructor, and paging
 * sizes plus success or failure go to the base adapter. The first page arrives through
 * updateSource and later pages through updateMore.
 */
package com.melrinor.flight.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.view.cell.NoFlightListCell;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.QHRecyclerViewAdapter;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;

public class NoFlightListAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<NoFlightListBean> {

    /**
     * The only cell. Item lookups and the click listener are delegated to it.
     */
    private NoFlightListCell mListCell;

    public NoFlightListAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new NoFlightListCell();
        addCell(mListCell);
    }

    //监听
    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mListCell.setOnItemClickListener(onItemClickListener);
    }

    //首页面加载
    @Override
    public void updateSource(NoFlightListBean source) {
        // Old rows go before paging is reset, and the unwrapped data is set only after initPage
        // and prepare.
        mListCell.updateSource(null);
        initPage();
        prepare();
        mListCell.updateSource(source != null ? source.getData() : null);
        if (source != null) {
            // A first page of 12 sets total and current to 12. A null bean passes null to the
            // cell, skips both sizes and still reports success.
            setTotalSize(source.getData().size());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }

    //加载更多
    @Override
    public void updateMore(NoFlightListBean moreSource) {
        prepare();
        mListCell.updateMore(moreSource != null ? moreSource.getData() : null);
        // A null bean hands null to the cell. Only the current size is recomputed from the cell's
        // count.
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }


    public NoFlightListBean.DataBean getItem(int position) {
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // Emptying the cell first keeps earlier rows from showing after a failed load.
        mListCell.updateSource(null);
        super.notifyFailure();
    }

}
