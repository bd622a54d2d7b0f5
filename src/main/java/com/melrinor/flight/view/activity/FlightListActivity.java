/*
 * Shows the flights between two cities on one date, with the query taken from the launching
 * Intent's "start_city", "end_city", "start_code", "end_code" and "date" extras. The adapter
 * drives loading: initView asks it to refresh, and that refresh reaches getFlightList through
 * onPageRefresh. Pull-to-refresh (onRefresh) calls the same fetch. A successful load fills the
 * adapter and turns pull-to-refresh on; a failure reports to the adapter and turns it off. Tapping
 * a row opens FlightDetailActivity with that row's item and the date, and SeekBar progress sets
 * the bar alpha.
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
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.model.CallBack;
import com.melrinor.flight.model.FlightModel;
import com.melrinor.flight.view.adapter.FlightListAdapter;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.melrinor.flight.view.view.RefreshLayout;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnLoadMoreListener;
import com.melrinor.flight.view.view.recylcerview.OnPageRefreshListener;
import com.gyf.barlibrary.ImmersionBar;

public class FlightListActivity extends BaseMvpActivity<MainPresenter, MainView> implements
        MainView, SeekBar.OnSeekBarChangeListener, OnPageRefreshListener, OnLoadMoreListener, RefreshLayout.OnRefreshListener, OnAdapterItemClickListener {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;

    private FlightListAdapter mAdapter;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_flight_list;
    }

    @Override
    protected void initView() {
        // Lets ImmersionBar adjust the toolbar for the status bar, so the title is not drawn under
        // it.
        ImmersionBar.setTitleBar(this, mToolbar);

        tvTitleName.setText(R.string.title_flight_list);

        mAdapter = new FlightListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //初始化下拉刷新控件
        mRefreshLayout.setEnabled(false);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnPageRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        // Every listener is attached before the adapter's first refresh below, so that refresh can
        // reach this activity through onPageRefresh.
        mRefreshLayout.setOnRefreshListener(this);
        //自动刷新一次，由适配器加载数据
        mAdapter.notifyRefresh();

        // The city names are display text only. A missing extra leaves the view with null text,
        // and the query itself uses the code extras.
        tvStartCity.setText(getIntent().getStringExtra("start_city"));
        tvEndCity.setText(getIntent().getStringExtra("end_city"));
    }

    /**
     * 获取航班列表
     */
    private void getFlightList() {
        // The codes and date are read from the Intent on each call, so every refresh repeats
        // exactly the original query.
        FlightModel.getInstant().getFlightList(getIntent().getStringExtra("start_code"), getIntent().getStringExtra("end_code"), getIntent().getStringExtra("date"), new CallBack() {

            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                FlightListBean bean = (FlightListBean) info;
                // A response with null data shows the list's empty state, and pull-to-refresh is
                // enabled so the query can be repeated.
                if (bean.getData() != null) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mAdapter.updateSource(bean);
                } else {
                    mAdapter.updateSource(null);
                }
                // Runs even when the data is null, so pull-to-refresh is turned on both for a
                // result and for an empty answer.
                onPageSuccessView();
            }

            @Override
            public void onFailure(String fail) {
                // The adapter shows its failure state, and pull-to-refresh is then turned off.
                mAdapter.notifyFailure();
                onPageFailureView();
            }
        });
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
        // The loader receives a factory rather than a presenter, so a MainPresenter is built only
        // when the loader calls create().
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress to a 0..1 alpha. With the SeekBar's default max of 100, progress 50 gives
        // 0.5 and 100 gives a fully opaque bar.
        float alpha = progress / 100.0f;
        // Nothing changes until init() applies the chained settings to the bars and the toolbar.
        mImmersionBar.statusBarColorTransform(R.color.select_color)
                .navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar)
                .barAlpha(alpha)
                .init();
    }

    /**
     * 页面刷新失败View展示
     */
    private void onPageFailureView() {

        // The refresh layout stays disabled after a failure, so only the adapter path can start
        // the next request.
        mRefreshLayout.setEnabled(false);
    }

    /**
     * 页面刷新成功View展示
     */
    private void onPageSuccessView() {

        // Pull-to-refresh becomes available only after the first answer arrives, which keeps the
        // user from starting a second request while the first is still pending.
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * A no-op, because getFlightList has no paging input and fetches the whole list in one
     * request.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 初始化刷新
     */
    @Override
    public void onPageRefresh() {
        getFlightList();
    }

    @Override
    public void onAdapterItemClick(int position) {
        Intent intent = new Intent(FlightListActivity.this, FlightDetailActivity.class);
        //用Bundle携带数据
        Bundle mBundle = new Bundle();
        // The clicked item travels as a Serializable under "mFlightList", and the date is sent
        // alongside as a plain string extra.
        mBundle.putSerializable("mFlightList", mAdapter.getItem(position));
        intent.putExtra("date", getIntent().getStringExtra("date"));
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same fetch as the adapter's refresh, so both paths update the
        // view the same way.
        getFlightList();
    }
}
