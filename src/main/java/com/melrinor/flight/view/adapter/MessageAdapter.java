/*
 * Drives a single-cell list of MessageBean rows with paging, tap and long-press callbacks. The
 * adapter creates one MessageListCell, passes listeners and lists straight to it, and reports
 * paging sizes and success or failure to the base adapter. updateSource replaces the content from
 * the first page, while updateMore appends a further page and grows only the current size.
 */
package com.melrinor.flight.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.melrinor.flight.bean.MessageBean;
import com.melrinor.flight.view.cell.MessageListCell;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.QHRecyclerViewAdapter;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;

import java.util.List;

public class MessageAdapter extends QHRecyclerViewAdapter implements SimpleMoreDataSourceUpdater<List<MessageBean>> {

    /**
     * Sole cell holding the messages. Every data, listener and lookup call is forwarded here.
     */
    private MessageListCell mListCell;

    public MessageAdapter(Context context) {
        super(context);
        openLoadMore();
        setLayoutManager(new LinearLayoutManager(context));
        mListCell = new MessageListCell();
        addCell(mListCell);
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mListCell.setOnItemClickListener(onItemClickListener);
    }


    /**
     * Long presses are reported through the cell's own long-click handling.
     */
    public void setOnLongClickListener(OnAdapterLongClickListener onLongClickListener) {
        mListCell.setOnLongClickListener(onLongClickListener);
    }

    public MessageBean getItem(int position) {
        return mListCell.getItem(position);
    }

    @Override
    public void notifyFailure() {
        // A failed load empties the rows before the base adapter shows its failure state.
        mListCell.updateSource(null);
        super.notifyFailure();
    }

    @Override
    public void updateSource(List<MessageBean> source) {
        // Existing rows are cleared before initPage and prepare, and the new list is set only
        // after both.
        mListCell.updateSource(null);
        initPage();
        prepare();
        mListCell.updateSource(source);
        if (source != null) {
            // A 6-message first page sets total and current to 6. When the list is null neither
            // size changes, but success is still reported over an empty cell.
            setTotalSize(source.size());
            setCurrentSize(mListCell.getCount());
        }
        notifySuccess();
    }



    @Override
    public void updateMore(List<MessageBean> moreSource) {
        prepare();
        mListCell.updateMore(moreSource);
        // Only the current size moves: 6 followed by 3 more gives 9, with the total left at 6.
        setCurrentSize(mListCell.getCount());
        notifySuccess();
    }

}
