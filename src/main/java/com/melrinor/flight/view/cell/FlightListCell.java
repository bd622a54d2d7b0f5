/*
 * Holds a list of flight records and draws each one as a row, with an optional listener told the
 * tapped row's position. updateSource keeps the given list by reference, and updateMore appends to
 * that same list, so getCount and getItem read the latest contents. The owning adapter makes these
 * calls around its own refresh. Each row holder fills its labels from a record, works out the
 * flight duration from the departure and arrival times, and picks an airline logo by resource
 * name.
 */
package com.melrinor.flight.view.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.SimpleMoreDataSourceUpdater;
import com.melrinor.flight.view.view.recylcerview.ViewHolderModel;
import com.dalmemex.combineview.v2.RecyclerViewCell;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class FlightListCell extends RecyclerViewCell<FlightListCell.ListHolder> implements SimpleMoreDataSourceUpdater<List<FlightListBean.DataBean>> {

    /**
     * The very list passed to updateSource, not a copy, so the addAll in updateMore also changes
     * the caller's list.
     */
    private List<FlightListBean.DataBean> list;
    private OnAdapterItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected ListHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ListHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(final ListHolder holder, final int position) {

        // The listener field is read at click time, so a listener set after binding still works.
        // It receives the position this row had when it was bound.
        holder.bindModel(getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAdapterItemClick(position);
                }
            }
        });
    }


    @Override
    public void updateSource(List<FlightListBean.DataBean> source) {
        list = source;
    }


    @Override
    public void updateMore(List<FlightListBean.DataBean> moreSource) {
        // Pages that Helper.listSize reports as empty are skipped. Any other page is appended to
        // the list set by the last updateSource.
        if (Helper.listSize(moreSource) != 0) {
            list.addAll(moreSource);
        }
    }

    public FlightListBean.DataBean getItem(int position) {
        // Uses List.get, so on a standard list a position outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return Helper.listSize(list);
    }

    class ListHolder extends ViewHolderModel<FlightListBean.DataBean> {
        ImageView ivLogo;
        TextView tvEndTime;
        TextView tvState;
        TextView tvEndCity;
        TextView tvStartTime;
        TextView tvStartCity;
        TextView tvFlightTime;
        TextView tvFlightNumber;
        TextView tvAirlineCompany;

        public ListHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflated without attaching to the parent, because RecyclerView attaches rows itself.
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
            tvState = findViewById(R.id.tv_state);
            ivLogo = findViewById(R.id.iv_logo);
        }

        @Override
        public void bindModel(FlightListBean.DataBean itemBean) {

            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
            tvAirlineCompany.setText(itemBean.getCom());
            tvFlightNumber.setText(itemBean.getNo());
            tvStartTime.setText(itemBean.getSt());
            tvEndTime.setText(itemBean.getEt());
            tvStartCity.setText(itemBean.getSn()+itemBean.getSter());
            tvEndCity.setText(itemBean.getEn()+itemBean.getEter());
            // Both times get today's date in yyyy-MM-dd form as a prefix, so their difference
            // depends only on the time part of getSt and getEt.
            String startTime = Helper.getTime(timeFormat.format(Calendar.getInstance().getTime()) + itemBean.getSt());
            String endTime = Helper.getTime(timeFormat.format(Calendar.getInstance().getTime()) + itemBean.getEt());
            int flightTime;

            // an arrival-time note means the flight lands the next day
            if (itemBean.getMore() == null || itemBean.getMore().getArrTimeTxt() == null) {
                // With no arrival note the difference is used as is. For example, end 36000 minus
                // start 28800 gives 7200.
                flightTime = Integer.valueOf(endTime) - Integer.valueOf(startTime);
                tvFlightTime.setText(Helper.secToData(flightTime));

            } else {
                // Adding 86400, the number of seconds in a day, keeps the result positive when
                // arrival falls after midnight. For example, start 82800 and end 3600 give 3600 +
                // 86400 - 82800 = 7200.
                flightTime = (Integer.valueOf(endTime) + (86400)) - Integer.valueOf(startTime);
                tvFlightTime.setText(Helper.secToData(flightTime));
            }

            // The logo is found by name: "image" plus the lowercased getAirc value, among the
            // app's mipmap resources. getIdentifier returns 0 when no such resource exists.
            int imageId = BaseApplication.getInstance().getResources().getIdentifier("image" + itemBean.getAirc().toLowerCase(), "mipmap",
                    BaseApplication.getInstance().getPackageName());
            ivLogo.setImageResource(imageId);
        }
    }
}
