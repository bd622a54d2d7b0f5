/*
 * Shows the saved journeys in a list and keeps the screen in step with the journey store. initView
 * wires the adapter, whose refresh, tap and long-press callbacks come back to this fragment.
 * onPageRefresh reads every journey from JourneyDao and switches between the list and the
 * empty-state views. A tap opens the detail screen with the journey's fields as extras, and a long
 * press shows a delete tip that removes the journey and reloads. The header buttons open history,
 * open a popup menu for messages and settings, or post an event for adding a trip, and a SeekBar
 * listener sets the bar alpha.
 */
package com.melrinor.flight.view.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melrinor.flight.base.BaseLazyFragment;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.activity.HistoryActivity;
import com.melrinor.flight.view.activity.HistoryDetailActivity;
import com.melrinor.flight.view.activity.MessageActivity;
import com.melrinor.flight.view.activity.SettingActivity;
import com.melrinor.flight.view.adapter.TripAdapter;
import com.melrinor.flight.view.menu.MenuItemEntity;
import com.melrinor.flight.view.menu.UIPopupMenu;
import com.melrinor.flight.view.view.RefreshLayout;
import com.melrinor.flight.view.view.recylcerview.OnAdapterItemClickListener;
import com.melrinor.flight.view.view.recylcerview.OnAdapterLongClickListener;
import com.melrinor.flight.view.view.recylcerview.OnPageRefreshListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment implements the SeekBar and adapter callbacks itself, so each listener registered in
 * initView is this same object.
 */
public class TripFragment extends BaseLazyFragment implements SeekBar.OnSeekBarChangeListener,
        OnPageRefreshListener, OnAdapterItemClickListener, OnAdapterLongClickListener {
    /**
     * 适配器
     */
    private TripAdapter mAdapter;

    /**
     * 更多菜单
     */
    private UIPopupMenu uiPopupMenu;

    /**
     * 更多菜单集合
     */
    List<MenuItemEntity> listMenus = new ArrayList<>();

    /**
     * 记录集合
     */
    private List<JourneyBean> dataList;
    public TripFragment() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_trip;
    }

    @BindView(R.id.rl_no_data)
    RelativeLayout mNoData;
    @BindView(R.id.tv_trip_title)
    TextView tvTripTitle;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    @Override
    protected void initView() {
        // The font is loaded from the app assets on every initView, and createFromAsset throws if
        // normal.ttf is absent.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "normal.ttf");
        tvTripTitle.setTypeface(typeface);
        mAdapter = new TripAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh starts disabled and is turned on only by onPageSuccessView once there is
        // data.
        mRefreshLayout.setEnabled(false);
        mAdapter.setOnPageRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLongClickListener(this);
        // The listeners are attached before notifyRefresh, so any callback it fires reaches this
        // fragment.
        mAdapter.notifyRefresh();
    }

    /**
     * Reloads the list, so callers can force a refresh.
     */
    public void refresh() {
        onPageRefresh();
    }

    @OnClick({R.id.tv_history, R.id.iv_menu, R.id.fb_add_trip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu:

                // A new popup is built on every click, and listMenus is cleared first so that
                // repeated clicks do not pile up duplicate items.
                uiPopupMenu = new UIPopupMenu(getActivity());
                listMenus.clear();
                listMenus.add(new MenuItemEntity(R.mipmap.ic_message, "消息通知"));
                listMenus.add(new MenuItemEntity(R.mipmap.ic_setting, "用户设置"));
                // The chain configures the popup and then shows it below ivMenu, shifted 200
                // pixels to the left.
                uiPopupMenu.setAlpha(0.5f)
                        .setMargin(0, 15, 30, 0)
                        .setMenuItems(listMenus)
                        .setOnMenuItemClickListener(new UIPopupMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                // Positions follow the add order above, so 0 opens messages and 1
                                // opens settings, and any other position does nothing.
                                switch (position) {
                                    case 0:
                                        Intent intent = new Intent(getActivity(), MessageActivity.class);
                                        startActivity(intent);
                                        uiPopupMenu.dismiss();
                                        break;
                                    case 1:
                                        Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                                        startActivity(settingIntent);
                                        uiPopupMenu.dismiss();
                                        break;
                                }
                            }
                        }).showAsDropDown(ivMenu, -200, 0);

                break;
            // No trip is added here; the fragment only posts the string refresh_main on the
            // default EventBus for its subscribers.
            case R.id.fb_add_trip:
                //添加行程
                EventBus.getDefault().post("refresh_main");
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100 to get the alpha, so progress 50 gives 0.5 and progress 100
        // gives 1.0.
        float alpha = progress / 100f;
        // mImmersionBar is inherited from the base class, and init() applies the chained colour
        // transforms and alpha, including to mToolbar.
        mImmersionBar
                .statusBarColorTransform(R.color.select_color)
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the bound views exist, ImmersionBar adjusts mToolbar for the status bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
    }

    /**
     * 可见
     */
    private void onPageSuccessView(){
        // Pull-to-refresh is enabled only while there is data to show.
        mRefreshLayout.setEnabled(true);
        mNoData.setVisibility(View.GONE);
    }

    /**
     * 不可见
     */
    private void onPageFailView(){
        mRefreshLayout.setEnabled(false);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageRefresh() {
        // A fresh list is built on every call, so a failed findAll leaves it empty and the screen
        // falls to the empty state instead of keeping stale rows visible.
        dataList = new ArrayList<>();
        try {
            dataList.addAll(JourneyDao.getInstance().findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataList.size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            // The adapter receives the list after it passes through Helper.invertOrderList, not in
            // the order the DAO returned it.
            mAdapter.updateSource(Helper.invertOrderList(dataList));
            onPageSuccessView();
            ivTips.setVisibility(View.GONE);
        } else {
            // With no journeys, the no-data view and the tips are shown, the list is hidden, and
            // pull-to-refresh stays off.
            onPageFailView();
            ivTips.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdapterItemClick(int position) {
        Intent intent = new Intent(getActivity(), HistoryDetailActivity.class);
        // These extra keys are what HistoryDetailActivity has to read, and getItem is called once
        // per field on the same position.
        intent.putExtra("date", mAdapter.getItem(position).realmGet$date());
        intent.putExtra("startCode", mAdapter.getItem(position).realmGet$startCode());
        intent.putExtra("endCode", mAdapter.getItem(position).realmGet$endCode());
        intent.putExtra("startTime", mAdapter.getItem(position).realmGet$startTime());
        intent.putExtra("endTime", mAdapter.getItem(position).realmGet$endTime());
        intent.putExtra("no", mAdapter.getItem(position).realmGet$flightNo());

        startActivity(intent);
    }

    @Override
    public void onAdapterLongItemClick(int position, ImageView tip) {
        // A long press toggles the delete tip, and a tap on the tip deletes only while it is
        // visible.
        if (tip.getVisibility() == View.GONE) {
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JourneyBean mJourneyBean = mAdapter.getItem(position);
                    try {
                        // Deletion is by flight number and date, so the same flight on another
                        // date is kept.
                        JourneyDao.getInstance().delete(mJourneyBean.realmGet$flightNo(), mJourneyBean.realmGet$date());
                        dataList.clear();
                        dataList.addAll(JourneyDao.getInstance().findAll());
                        mAdapter.notifyDataSetChanged();
                        // onPageRefresh reloads from the DAO, replaces dataList and switches to
                        // the empty state if the deleted journey was the last one.
                        onPageRefresh();
                        Toast.makeText(getActivity(),"删除成功!",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Any exception from the delete or the reload lands here, and a failure
                        // toast is shown.
                        Toast.makeText(getActivity(),"删除失败!",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            tip.setVisibility(View.GONE);
        }
    }
}
