/*
 * Shows the flights found for the "flight" and "date" strings passed in the starting Intent, and
 * opens a detail screen for a tapped row. initView registers this activity as the adapter's
 * refresh and item-click listener. Each onPageRefresh call fetches the list from FlightModel,
 * fills the header cities from the first result and hands the result to the adapter. Success turns
 * pull-to-refresh on and failure turns it off. A row tap sends that row's item and the date on to
 * NoFlightDetailActivity.
 */
package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.model.CallBack;
import com.melrinor.flight.model.FlightModel;
import com.melrinor.flight.view.adapter.NoFlightListAdapter;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.melrinor.flight.view.view.RefreshLayout;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnPageRefreshListener;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 航班列表
 */
public class NoFlightListActivity extends BaseMvpActivity<MainPresenter, MainView>
        implements MainView, SeekBar.OnSeekBarChangeListener, OnPageRefreshListener,
        OnAdapterItemClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Created in initView; fetch callbacks and row taps use it, so they rely on initView having
     * run.
     */
    private NoFlightListAdapter mAdapter;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_flight_list;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);//解决导航栏与标题栏的问题
        tvTitleName.setText(R.string.title_flight_list);
        mAdapter = new NoFlightListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Enabled before the first load so the user can already pull to refresh.
        mRefreshLayout.setEnabled(true);
        // Refresh requests from the adapter come back through onPageRefresh, and from there to
        // getFlightList.
        mAdapter.setOnPageRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.notifyRefresh();
    }

    /**
     * 获取航班列表
     */
    private void getFlightList() {
        // Both extras are read from the Intent on every refresh; a missing extra is passed on as
        // null.
        FlightModel.getInstant().getFlightList(getIntent().getStringExtra("flight"),
                getIntent().getStringExtra("date"),
                new CallBack() {
                    @Override
                    public void onSuccess(Object info, boolean isSuccess, String msg) {
                        // The cast relies on FlightModel handing back a NoFlightListBean; any
                        // onSuccess call is treated as success, whatever isSuccess and msg hold.
                        NoFlightListBean bean = (NoFlightListBean) info;
                        // When the result has no data, the list shows its empty state and can be
                        // pulled to refresh.
                        if (bean.getData() != null) {
                            // The departure and arrival cities in the header come from the first
                            // flight in the result, when there is one.
                            if (bean.getData().size() > 0) {
                                tvStartCity.setText(bean.getData().get(0).getDcty());
                                tvEndCity.setText(bean.getData().get(0).getActy());
                            }
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mAdapter.updateSource(bean);
                        } else {
                            mAdapter.updateSource(null);
                        }
                        // Pull-to-refresh is switched back on after every successful response,
                        // even one with no data.
                        onPageSuccessView();
                    }

                    @Override
                    public void onFailure(String fail) {
                        // After a failure pull-to-refresh stays off until a later successful
                        // response turns it back on.
                        mAdapter.notifyFailure();
                        onPageFailureView();
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // iv_back is the only id bound here, so no other view reaches this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // The loader keeps the presenter and uses this factory to build a new MainPresenter when
        // it needs one.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100 to get the bar alpha, so a progress of 50 gives 0.5 and 100
        // gives 1.0.
        float alpha = progress / 100f;
        mImmersionBar.statusBarColorTransform(R.color.select_color)
                .navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar)//添加View支持颜色渐变
                .barAlpha(alpha)
                .init();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 页面刷新失败View展示
     */
    private void onPageFailureView() {
        mRefreshLayout.setEnabled(false);
    }

    /**
     * 页面刷新成功View展示
     */
    private void onPageSuccessView() {
        mRefreshLayout.setEnabled(true);
    }

    /**
     * 刷新回调
     */
    @Override
    public void onPageRefresh() {
        getFlightList();
    }

    /**
     * item点击事件
     */
    @Override
    public void onAdapterItemClick(int position) {
        // The tapped position selects the adapter's item, which goes into the Intent with the same
        // date this screen was started with.
        Intent intent = new Intent(this, NoFlightDetailActivity.class);
        Bundle mBundle = new Bundle();
        // putSerializable needs the adapter's item to be Serializable for it to reach the detail
        // screen.
        mBundle.putSerializable("mNoFlightList", mAdapter.getItem(position));
        intent.putExtra("date", getIntent().getStringExtra("date"));
        intent.putExtras(mBundle);
        startActivity(intent);
    }
}
