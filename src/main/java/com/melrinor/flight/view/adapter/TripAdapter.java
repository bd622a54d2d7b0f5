/*
 * Drives a single-cell list of JourneyBean records with paging, tap and long-press callbacks. The
 * adapter creates one TripListCell and passes listeners and lists straight to it. Paging sizes and
 * success or failure go to the base adapter. updateSource restarts from the first page, and
 * updateMore appends further records and grows only the current size.
 */
package com.melrinor.flight.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.view.cell.TripListCell;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.QHRecyclerViewAdapter;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;

import java.util.List;

public class TripAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<List<JourneyBean>> {

    /**
     * Sole cell holding the journeys. Data, listeners and item lookups all go through it.
     */
    private TripListCell mListCell;

    public TripAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new TripListCell();
        addCell(mListCell);
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mListCell.setOnItemClickListener(onItemClickListener);
    }

    public void setOnLongClickListener(OnAdapterLongClickListener onLongClickListener) {
        mListCell.setOnLongClickListener(onLongClickListener);
    }

    public JourneyBean getItem(int position) {
        // Returns what the cell holds at that index.
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // Failure first clears the rows, so none of the previous list stays visible.
        mListCell.updateSource(null);
        super.notifyFailure();
    }

    @Override
    public void updateSource(List<JourneyBean> source) {
        // The cell is emptied before initPage and prepare, and the new list is installed
        // afterwards.
        mListCell.updateSource(null);
        initPage();
        prepare();
        mListCell.updateSource(source);
        if (source != null) {
            // A 5-journey first page sets total and current to 5. A null list leaves both
            // unchanged but still reports success with no rows.
            setTotalSize(source.size());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }

    @Override
    public void updateMore(List<JourneyBean> moreSource) {
        prepare();
        mListCell.updateMore(moreSource);
        // After 5 and then 5 more, current is 10 while total stays 5.
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }

}
