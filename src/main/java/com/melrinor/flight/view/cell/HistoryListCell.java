/*
 * Shows stored history records as rows grouped under date headers, with tap and long-press
 * callbacks. updateSource and updateMore set or extend the one list that getCount and getItem
 * read, and the owning adapter drives those calls. Binding fills a row from its record, hides its
 * delete icon, wires both listeners, and then shows a date header only when the row's date differs
 * from the row above. Records of the same date therefore share one header only when they sit next
 * to each other.
 */
package com.melrinor.flight.view.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;
import com.melrinor.flight.view.view.recylcerview.ViewHolderModel;
import com.dalmemex.combineview.v2.RecyclerViewCell;

import java.util.List;

public class HistoryListCell extends RecyclerViewCell<HistoryListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<HistoricalBean>> {

    /**
     * Kept by reference, not copied, so appending in updateMore also grows the list the caller
     * supplied.
     */
    private List<HistoricalBean> list;
    private OnAdapterItemClickListener mOnItemClickListener;
    /**
     * Read when a press happens, so it can be set or replaced after rows are bound.
     */
    private OnAdapterLongClickListener mOnLongClickListener;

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
    protected void onBindViewHolder(final ListHolder holder, final int position) {

        holder.bindModel(getItem(position));
        // A bound row starts with its delete tip hidden; a long press shows it on this row only.
        holder.icDelete.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnLongClickListener != null) {
                    // Passes this holder's own icon view, so anything the listener does to it
                    // touches only this row until the row is rebound.
                    mOnLongClickListener.onAdapterLongItemClick(position, holder.icDelete);
                }

                // The long press is consumed, so lifting the finger does not also click the row.
                return true;
            }
        });

        // the date header is shown only on the first item of each date
        if (position >= 1) {
            HistoricalBean current = getItem(position);
            HistoricalBean previous = getItem(position - 1);
            // Each row is compared only with the record one position above. Dates A, A, B give
            // headers at positions 0 and 2 and none at 1, while A, B, A give three headers.
            if (current.realmGet$date().equals(previous.realmGet$date())) {
                // Visibility is set in every branch because a recycled holder may arrive with its
                // header shown or hidden. Hiding leaves the old header text in place.
                holder.mTitleTrip.setVisibility(View.GONE);
            } else {
                holder.mTitleTrip.setVisibility(View.VISIBLE);
                holder.tvTripTime.setText(getItem(position).realmGet$date());
                holder.tvWeek.setText(Helper.getWeek(getItem(position).realmGet$date()));
            }
        } else {
            // Position 0 has no row above, so it always shows its date and the weekday that
            // Helper.getWeek returns for that date.
            holder.mTitleTrip.setVisibility(View.VISIBLE);
            holder.tvTripTime.setText(getItem(position).realmGet$date());
            holder.tvWeek.setText(Helper.getWeek(getItem(position).realmGet$date()));
        }
    }


    @Override
    public void updateSource(List<HistoricalBean> source) {
        // Replaces the list by reference. Passing null leaves getItem with nothing to read until a
        // new list arrives.
        list = source;
    }


    @Override
    public void updateMore(List<HistoricalBean> moreSource) {
        // Pages that Helper.listSize reports as empty are ignored, and any other page is appended
        // in order after the existing records.
        if (Helper.listSize(moreSource) != 0) {
            list.addAll(moreSource);
        }
    }

    public HistoricalBean getItem(int position) {
        // Standard List.get rules apply, so a position outside 0 to getCount() - 1 throws.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return Helper.listSize(list);
    }

    class ListHolder extends ViewHolderModel<HistoricalBean> {
        private TextView tvAirlineCompany;
        private TextView tvFlightNumber;
        private TextView tvFlightTime;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvStartCity;
        private TextView tvEndCity;
        private TextView tvState;
        private TextView tvWeek;
        /**
         * Date header container that onBindViewHolder shows or hides per row.
         */
        public LinearLayout mTitleTrip;
        private TextView tvTripTime;
        private ImageView ivLogo;
        /**
         * Delete icon that each bind hides and that is handed to the long-press listener.
         */
        private ImageView icDelete;

        public ListHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflated without attaching, since RecyclerView attaches the row itself.
            super(inflater.inflate(R.layout.layout_trip_item, parent, false));
        }

        @Override
        protected void bindView() {
            tvWeek = findViewById(R.id.tv_week);
            tvState = findViewById(R.id.tv_state);
            ivLogo = findViewById(R.id.iv_logo);
            icDelete = findViewById(R.id.ic_delete);
            mTitleTrip = findViewById(R.id.mTitleTrip);
            tvTripTime = findViewById(R.id.tv_trip_time);
            tvEndTime = findViewById(R.id.tv_end_time);
            tvEndCity = findViewById(R.id.tv_end_city);
            tvStartTime = findViewById(R.id.tv_start_time);
            tvStartCity = findViewById(R.id.tv_start_city);
            tvFlightTime = findViewById(R.id.tv_flight_time);
            tvFlightNumber = findViewById(R.id.tv_flight_number);
            tvAirlineCompany = findViewById(R.id.tv_airline_company);
        }

        @Override
        public void bindModel(HistoricalBean itemBean) {

            // The status text is the same fixed string for every history row, whatever the record
            // holds.
            tvState.setText("已到达");
            tvEndCity.setText(itemBean.realmGet$endCity());
            tvEndTime.setText(itemBean.realmGet$endTime());
            tvStartCity.setText(itemBean.realmGet$startCity());
            tvStartTime.setText(itemBean.realmGet$startTime());
            tvFlightNumber.setText(itemBean.realmGet$flightNo());
            // Travel time is shown as stored on the record, not worked out from the start and end
            // times.
            tvFlightTime.setText(itemBean.realmGet$travelTime());
            tvAirlineCompany.setText(itemBean.realmGet$airlineName());
            // The logo name is "image" plus the stored logo value, used without lowercasing.
            // getIdentifier returns 0 when the mipmap does not exist.
            int imageId = BaseApplication.getInstance().getResources().getIdentifier("image" + itemBean.realmGet$logo(), "mipmap",
                    BaseApplication.getInstance().getPackageName());
            ivLogo.setImageResource(imageId);
        }
    }
}
