/*
 * Supplies recycler view rows for NoFlightListBean.DataBean flight entries. Each row shows
 * airline, flight number, departure and arrival times, cities, a computed flight duration and an
 * airline logo. updateSource sets the data list, updateMore grows it, and each bound row passes
 * taps by position to an optional item click listener. bindModel works out the flight time by
 * pairing today's date with the entry's start and end times and taking their difference.
 */
package com.melrinor.flight.view.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;
import com.melrinor.flight.view.view.recylcerview.ViewHolderModel;
import com.dalmemex.combineview.v2.RecyclerViewCell;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NoFlightListCell extends RecyclerViewCell<NoFlightListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<NoFlightListBean.DataBean>> {

    /**
     * Holds the reference given to updateSource, not a copy; updateMore appends into that same
     * list, so updateSource has to come first.
     */
    private List<NoFlightListBean.DataBean> list;

    private OnAdapterItemClickListener mOnItemClickListener;

    public NoFlightListCell() {
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected ListHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ListHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(final ListHolder holder, int position) {
        holder.bindModel(getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives only the position and must look up the entry itself,
                    // for example with getItem.
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });
    }

    @Override
    public void updateSource(List<NoFlightListBean.DataBean> source) {
        list = source;
    }

    @Override
    public void updateMore(List<NoFlightListBean.DataBean> moreSource) {
        // An empty batch changes neither the list nor the count.
        if (Helper.listSize(moreSource) != 0) {
            list.addAll(moreSource);
        }
    }

    public NoFlightListBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return Helper.listSize(list);
    }

    /**
     * Row holder for layout_item_trip. bindView fills its view fields once, and bindModel rewrites
     * them on each bind.
     */
    class ListHolder extends ViewHolderModel<NoFlightListBean.DataBean> {
        TextView tvAirlineCompany;
        TextView tvFlightNumber;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvFlightTime;
        TextView tvStartCity;
        TextView tvEndCity;
        TextView tvState;
        ImageView ivLogo;

        public ListHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_item_trip, parent, false));

        }

        @Override
        protected void bindView() {
            tvAirlineCompany = findViewById(R.id.tv_airline_company);
            tvFlightNumber = findViewById(R.id.tv_flight_number);
            tvFlightTime = findViewById(R.id.tv_flight_time);
            tvStartTime = findViewById(R.id.tv_start_time);
            tvEndTime = findViewById(R.id.tv_end_time);
            tvStartCity = findViewById(R.id.tv_start_city);
            tvEndCity = findViewById(R.id.tv_end_city);
            ivLogo = findViewById(R.id.iv_logo);
            tvState = findViewById(R.id.tv_state);

        }

        @Override
        public void bindModel(NoFlightListBean.DataBean itemBean) {
            // A new formatter is built on each bind and used only to turn the current day into
            // year-month-day digits, which are prefixed to the time fields below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            tvAirlineCompany.setText(itemBean.getFour());
            tvFlightNumber.setText(itemBean.getNo());
            tvStartTime.setText(itemBean.getSt());
            tvEndTime.setText(itemBean.getEt());

            // Each city label joins two bean fields with no separator between them.
            tvStartCity.setText(itemBean.getDport()+itemBean.getShz());
            tvEndCity.setText(itemBean.getEname()+itemBean.getEhz());

            // Helper.getTime must return a decimal integer string, because Integer.valueOf below
            // parses it and throws NumberFormatException on anything else. Both values use today's
            // date, so only the clock times differ.
            String st = Helper.getTime(simpleDateFormat.format(Calendar.getInstance().getTime())+itemBean.getSt());
            String et = Helper.getTime(simpleDateFormat.format(Calendar.getInstance().getTime())+itemBean.getEt());
            // Computed for every row but read only in the getArrfd branch.
            int nextDayEndTime = Integer.valueOf(et)+86400;

            // with getArrfd set, the end time is taken one day (86400 s) later
            if(itemBean.getArrfd() != null) {
                // Example: st 1000 and et 500 give 500 + 86400 - 1000 = 85400 seconds, passed to
                // Helper.secToData for display.
                int flightTime = nextDayEndTime - Integer.valueOf(st);
                tvFlightTime.setText(Helper.secToData(flightTime));
            }else {
                // Example for the same-day case: st 1000 and et 8200 give 7200 seconds.
                int flightTime = Integer.valueOf(et) - Integer.valueOf(st);
                tvFlightTime.setText(Helper.secToData(flightTime));
            }


            // The logo is looked up by name: "image" plus the lowercased airline code, in the
            // app's mipmap resources. getIdentifier returns 0 when no resource has that name.
            int resourceId = BaseApplication.getInstance().getResources().getIdentifier(("image" + itemBean.getAirlineNo().toLowerCase()), "mipmap", BaseApplication.getInstance().getPackageName());
            ivLogo.setImageResource(resourceId);

        }

    }

}
