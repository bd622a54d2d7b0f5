/*
 * Drives a single-cell list of HistoricalBean records with paging, row taps and long presses. The
 * adapter builds one HistoryListCell and passes both listeners on to it. Lists given to
 * updateSource or updateMore are handed straight to the cell, and paging sizes and the outcome are
 * reported to the base adapter. updateSource starts over at the first page, and updateMore
 * appends.
 */
package com.melrinor.flight.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.view.cell.HistoryListCell;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.QHRecyclerViewAdapter;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;

import java.util.List;

public class HistoryAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<List<HistoricalBean>> {

    /**
     * The only cell. Data, listeners and item lookups all go through it.
     */
    private HistoryListCell mListCell;

    public HistoryAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new HistoryListCell();
        addCell(mListCell);
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mListCell.setOnItemClickListener(onItemClickListener);
    }


    /**
     * The long-press listener also receives the pressed row's delete icon view from the cell.
     */
    public void setOnLongClickListener(OnAdapterLongClickListener onLongClickListener) {
        mListCell.setOnLongClickListener(onLongClickListener);
    }

    public HistoricalBean getItem(int position) {
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // Clearing the rows first means a failed load leaves none of the earlier list on screen.
        mListCell.updateSource(null);
        super.notifyFailure();
    }

    @Override
    public void updateSource(List<HistoricalBean> source) {
        // Old rows are dropped before paging is reset by initPage and prepare, and the new list is
        // installed only afterwards.
        mListCell.updateSource(null);
        initPage();
        prepare();
        mListCell.updateSource(source);
        if (source != null) {
            // After a first page of 8 records, total and current are both 8. A null list skips
            // both sizes yet still reports success with an empty cell.
            setTotalSize(source.size());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }

    @Override
    public void updateMore(List<HistoricalBean> moreSource) {
        prepare();
        mListCell.updateMore(moreSource);
        // Current size follows the cell's growing count, so 8 then 4 more gives 12, while the
        // total stays at the first page's 8.
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }

}
