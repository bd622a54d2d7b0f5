/*
 * Supplies the rows of a recycler view for a list of MessageBean reminders. Each row shows a fixed
 * departure notice with the flight number in red. updateSource hands in the list and updateMore
 * extends it, while getCount and getItem read it. Binding a row fills its text, hides its delete
 * icon and sends taps and long presses, by position, to listeners set beforehand.
 */
package com.melrinor.flight.view.cell;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.MessageBean;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;
import com.melrinor.flight.view.view.recylcerview.ViewHolderModel;
import com.dalmemex.combineview.v2.RecyclerViewCell;

import java.util.List;

public class MessageListCell extends RecyclerViewCell<MessageListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<MessageBean>> {

    /**
     * Holds the reference given to updateSource, not a copy. updateMore appends into that same
     * list object, so updateSource must run before updateMore.
     */
    private List<MessageBean> list;

    /**
     * Both listeners are optional; each callback is skipped while its listener is null. The row
     * handlers read these fields only when fired, so setting a listener later still applies to
     * rows already bound.
     */
    private OnAdapterItemClickListener mOnItemClickListener;
    private OnAdapterLongClickListener mOnLongClickListener;

    public MessageListCell() {
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnAdapterLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    @Override
    protected ListHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ListHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(final ListHolder holder, int position) {
        holder.bindModel(getItem(position));
        // A bound row starts with its delete tip hidden; a long press shows it on this row only.
        holder.icDelete.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Only the position captured at bind time is passed on; the listener looks up
                    // the item itself, for example through getItem.
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnLongClickListener != null) {
                    // This row's own delete icon goes along with the position, so the listener can
                    // change that icon directly.
                    mOnLongClickListener.onAdapterLongItemClick(position, holder.icDelete);
                }
                // The long press is consumed, so lifting the finger does not also click the row.
                return true;
            }
        });
    }

    @Override
    public void updateSource(List<MessageBean> source) {
        list = source;
    }

    @Override
    public void updateMore(List<MessageBean> moreSource) {
        // An empty batch leaves the list and the count unchanged.
        if (Helper.listSize(moreSource) != 0) {
            list.addAll(moreSource);
        }
    }

    public MessageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return Helper.listSize(list);
    }



    /**
     * Builds an HTML string for Html.fromHtml: fixed notice text with the given flight number
     * placed inside a font tag colored #FE3337.
     */
    private String getColorString(String name){
        String stringFront = "您的行程航班<font color=\"#FE3337\">";
        String stringBack = "</font>,将于4小时后起飞，请提前两小时到达相应机场，办理登机手续。";
        return stringFront+name+stringBack;
    }

    /**
     * Row holder for layout_item_message. bindView looks up the delete icon and the content text,
     * which bindModel and onBindViewHolder then use.
     */
    class ListHolder extends ViewHolderModel<MessageBean> {
        ImageView icDelete;
        TextView tvContent;


        public ListHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_item_message, parent, false));

        }

        @Override
        protected void bindView() {
            icDelete = findViewById(R.id.ic_delete);
            tvContent = findViewById(R.id.tv_content);

        }

        @Override
        public void bindModel(MessageBean itemBean) {
            // Parsing the HTML turns the font tag into styling, so only the flight number shows in
            // red rather than the raw tags.
            tvContent.setText(Html.fromHtml(getColorString(itemBean.realmGet$flightNo())));

        }

    }

}
