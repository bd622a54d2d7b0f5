/*
 * Supplies recycler view rows for JourneyBean trips, grouped under date headers. updateSource
 * stores the list, updateMore appends to it, and getItem and getCount read it. Each bind fills the
 * row from the bean, hides the delete icon and sets tap and long-press callbacks by position. A
 * header with the date and its weekday appears only on the first row of each run of equal dates,
 * so trips sharing a date must sit next to each other to share one header.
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
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;
import com.melrinor.flight.view.view.recylcerview.ViewHolderModel;
import com.dalmemex.combineview.v2.RecyclerViewCell;

import java.util.List;

public class TripListCell extends RecyclerViewCell<TripListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<JourneyBean>> {

    /**
     * Both listeners are optional and are read when a gesture fires, so a null listener just skips
     * its callback.
     */
    private OnAdapterItemClickListener mOnItemClickListener;
    private OnAdapterLongClickListener mOnLongClickListener;
    /**
     * Keeps the reference passed to updateSource; updateMore adds to this same object, so it must
     * not be called first.
     */
    private List<JourneyBean> list;


    public TripListCell() {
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
    protected void onBindViewHolder(final ListHolder holder, final int position) {
        holder.bindModel(getItem(position));
        // A bound row starts with its delete tip hidden; a long press shows it on this row only.
        holder.icDelete.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener gets only the position and looks up the trip itself.
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mOnLongClickListener!=null){
                    // This row's delete icon is passed along, so the listener can show it on just
                    // this row.
                    mOnLongClickListener.onAdapterLongItemClick(position, holder.icDelete);
                }
                // The long press is consumed, so lifting the finger does not also click the row.
                return true;
            }
        });

        // Row 0 always gets a header, and the position < 1 check short-circuits so
        // getItem(position - 1) is never called with -1. Example: dates D1, D1, D2 give headers on
        // rows 0 and 2 only. Dates are compared with equals, so realmGet$date must be non-null for
        // every row after the first.
        if(position < 1 || !getItem(position).realmGet$date().equals(getItem(position - 1).realmGet$date())){
            holder.mTitleTrip.setVisibility(View.VISIBLE);
            holder.tvTripTime.setText(getItem(position).realmGet$date());
            // The weekday label comes from the same date string through Helper.getWeek.
            holder.tvWeek.setText(Helper.getWeek(getItem(position).realmGet$date()));
        } else {
            // Hidden explicitly because a recycled holder may still show a header from an earlier
            // bind.
            holder.mTitleTrip.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateSource(List<JourneyBean> source) {
        list = source;
    }

    @Override
    public void updateMore(List<JourneyBean> moreSource) {
        // An empty batch leaves the list and the count as they were.
        if (Helper.listSize(moreSource) != 0) {
            list.addAll(moreSource);
        }
    }

    public JourneyBean getItem(int position) {
        return list.get(position);
    }

    @Override

    public int getCount() {
        return Helper.listSize(list);
    }

    /**
     * Row holder for layout_trip_item. mTitleTrip, tvTripTime, tvWeek and icDelete are set by the
     * cell in onBindViewHolder. Their private modifiers don't block this, since an outer class can
     * reach its inner class's private fields.
     */
    class ListHolder extends ViewHolderModel<JourneyBean> {

        private TextView tvAirlineCompany;
        private TextView tvFlightNumber;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvFlightTime;
        private TextView tvStartCity;
        private TextView tvEndCity;
        private TextView tvState;
        private ImageView ivLogo;
        private TextView tvTripTime;
        private TextView tvWeek;

        public LinearLayout mTitleTrip;


        private ImageView icDelete;

        public ListHolder(LayoutInflater inflater, ViewGroup parent) {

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
        public void bindModel(JourneyBean itemBean) {
            // Every text value, travel time included, is copied from the bean as stored, with no
            // computation here.
            tvEndCity.setText(itemBean.realmGet$endCity());
            tvEndTime.setText(itemBean.realmGet$endTime());
            tvStartCity.setText(itemBean.realmGet$startCity());
            tvStartTime.setText(itemBean.realmGet$startTime());
            tvFlightNumber.setText(itemBean.realmGet$flightNo());
            tvFlightTime.setText(itemBean.realmGet$travelTime());
            tvAirlineCompany.setText(itemBean.realmGet$airlineName());

            // The logo resource name is "image" plus the bean's logo value, used without changing
            // case. getIdentifier returns 0 when the mipmap resources hold no match.
            int resourceId = BaseApplication.getInstance().getResources().getIdentifier(("image" + itemBean.realmGet$logo()), "mipmap", BaseApplication.getInstance().getPackageName());
            ivLogo.setImageResource(resourceId);

        }

    }

}
