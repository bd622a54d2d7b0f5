/*
 * Shows the trip history stored through HistoryDao, together with three totals: the number of
 * trips, the total flight time and the number of trip pairs that arrive in the same city.
 * onPageRefresh does all the work. It starts from the adapter's first refresh, rebuilds dataList
 * from the DAO each time, works out the totals and gives the adapter the list reversed by
 * Helper.invertHistoryList. Tapping a row opens HistoryDetailActivity with that trip's fields as
 * extras. A long press toggles a delete icon on the row; clicking it deletes the trip and runs
 * onPageRefresh again, so the list and totals stay in step with storage.
 */
package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.dao.HistoryDao;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.adapter.HistoryAdapter;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.melrinor.flight.view.view.RefreshLayout;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.OnPageRefreshListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseMvpActivity<MainPresenter, MainView> implements
        MainView, SeekBar.OnSeekBarChangeListener, OnPageRefreshListener, OnAdapterItemClickListener, OnAdapterLongClickListener {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_flight_times)
    TextView tvFlightTimes;
    @BindView(R.id.tv_flight_time)
    TextView tvFlightTime;
    @BindView(R.id.tv_flight_city)
    TextView tvFlightCity;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private HistoryAdapter mAdapter;
    /**
     * Replaced by a new list on every onPageRefresh. The adapter holds the inverted list, so
     * adapter positions run in the opposite order to this list.
     */
    private List<HistoricalBean> dataList;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        // createFromAsset throws if "normal.ttf" is missing from the assets, which makes a missing
        // font fail while the view is set up.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "normal.ttf");

        tvTitleName.setText("历史行程");
        tvTitleName.setTypeface(typeface);

        mAdapter = new HistoryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //初始化下拉刷新控件
        mRefreshLayout.setEnabled(false);
        mAdapter.setOnPageRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLongClickListener(this);
        //自动刷新一次，由适配器加载数据
        mAdapter.notifyRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float alpha = progress / 100.0f;
        mImmersionBar.statusBarColorTransform(R.color.select_color)
                .navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar)
                .barAlpha(alpha)
                .init();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onPageRefresh() {
        dataList = new ArrayList<>();
        //从Dao获取本地数据
        try {
            // A DAO failure is only logged. The list then stays empty, and the page shows its
            // no-data state with zero totals.
            dataList.addAll(HistoryDao.getInstance().findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The trip count is set before the branch, so it also shows 0 when there are no trips.
        tvFlightTimes.setText(String.valueOf(dataList.size()));


        int totalTime = 0;
        int totalCity = 0;
        if (dataList.size() > 0) {
            rlNoData.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                // Each trip's time is the end stamp minus the start stamp on the same date; a
                // flight landing after midnight gets one day (86400 s) added.
                int endTime = Integer.valueOf(Helper.getTime(dataList.get(i).realmGet$date() + dataList.get(i).realmGet$endTime()));
                int startTime = Integer.valueOf(Helper.getTime(dataList.get(i).realmGet$date() + dataList.get(i).realmGet$startTime()));
                // Example: a start stamp of 1000 and an end stamp of 900 give -100, which becomes
                // 86300 after the day is added.
                int time = endTime - startTime;
                if (time < 0) {
                    time += 86400;
                }
                totalTime += time;
            }
            //统计到达城市相同的航班对数
            for (int i = 0; i < dataList.size() - 1; i++) {
                // Counts every pair i<j that shares an arrival city, not the number of repeated
                // cities. For arrival cities A, A, A, B the pairs (0,1), (0,2) and (1,2) match,
                // which gives 3.
                for (int j = dataList.size() - 1; j > i; j--) {
                    if (dataList.get(i).realmGet$endCity().equals(dataList.get(j).realmGet$endCity())) {
                        totalCity++;
                    }
                }
            }


            //获取本地数据完成后将数据加载到adapder ，更新UI界面
            mRefreshLayout.setVisibility(View.VISIBLE);

            // The adapter receives the inverted list, and every later getItem(position) call
            // refers to that order.
            mAdapter.updateSource(Helper.invertHistoryList(dataList));
            //页面刷新成功View展示
            onPageSuccessView();
        } else {
            // With no trips the list is hidden and the no-data layout is shown. The lines below
            // still run, so the time shows Helper.secToData(0) and the city count shows 0.
            mRefreshLayout.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }
        //飞行时间
        tvFlightTime.setText(Helper.secToData(totalTime));
        // The pair count from above is shown as is, so three trips to one city display 3.
        tvFlightCity.setText(String.valueOf(totalCity));
    }

    /**
     * 页面刷新成功View展示
     */
    private void onPageSuccessView() {
        // Pull-to-refresh is only ever turned on here. It stays on even after a later refresh
        // finds no data.
        mRefreshLayout.setEnabled(true);
    }


    @Override
    public void onAdapterItemClick(int position) {
        Intent intent = new Intent(HistoryActivity.this, HistoryDetailActivity.class);
        // Trip fields go as separate extras.
        intent.putExtra("date", mAdapter.getItem(position).realmGet$date());
        intent.putExtra("startCode", mAdapter.getItem(position).realmGet$startCode());
        intent.putExtra("endCode", mAdapter.getItem(position).realmGet$endCode());
        intent.putExtra("startTime", mAdapter.getItem(position).realmGet$startTime());
        intent.putExtra("endTime", mAdapter.getItem(position).realmGet$endTime());
        intent.putExtra("no", mAdapter.getItem(position).realmGet$flightNo());
        startActivity(intent);
    }

    @Override
    public void onAdapterLongItemClick(final int position, ImageView tip) {
        // The first long press shows the row's delete icon and gives it a click action, and the
        // next long press hides it again. A hidden icon cannot receive clicks, so hiding it also
        // turns deletion off.
        if (tip.getVisibility() == View.GONE) {
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trip is looked up when the icon is clicked, using the position from the
                    // long press, and both values come from the adapter's inverted order.
                    final HistoricalBean mHistoricalBean = mAdapter.getItem(position);
                    try {
                        // Deletes by flight number and date, so the same flight on another date
                        // is kept.
                        HistoryDao.getInstance().delete(mHistoricalBean.realmGet$flightNo(), mHistoricalBean.realmGet$date());
                        // After the delete, onPageRefresh reads the DAO again, works out the
                        // totals again and passes the adapter the new inverted list. An empty
                        // result switches the page to the no-data layout.
                        dataList.clear();
                        dataList.addAll(HistoryDao.getInstance().findAll());
                        onPageRefresh();
                        mAdapter.notifyDataSetChanged();
                        Toast.makeText(HistoryActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Any exception from the delete, the reload or the refresh ends here. The
                        // user sees a failure toast, and the page keeps whatever state it had
                        // reached.
                        Toast.makeText(HistoryActivity.this, "删除失败!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
