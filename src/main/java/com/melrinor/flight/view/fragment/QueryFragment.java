/*
 * Hosts the query screen, made of a toolbar with a pop-up menu and a two-page pager whose pages
 * come from FlightPagerAdapter, switched by two tab labels. Tapping a label moves the pager, and a
 * page listener moves the labels' selected state when the user swipes, so label state and current
 * page stay matched in both directions. The menu icon builds a new pop-up on each tap, and the
 * position of each row decides which screen it opens. The fragment also acts as a seek bar
 * listener that turns progress into a bar alpha for the immersion bar it inherits.
 */
package com.melrinor.flight.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseLazyFragment;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.activity.MessageActivity;
import com.melrinor.flight.view.activity.SettingActivity;
import com.melrinor.flight.view.adapter.FlightPagerAdapter;
import com.melrinor.flight.view.menu.MenuItemEntity;
import com.melrinor.flight.view.menu.UIPopupMenu;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends BaseLazyFragment implements SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.tv_flight)
    TextView tvFlight;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_query_title)
    TextView tvQueryTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private FlightPagerAdapter mAdapter;
    /**
     * Items for the pop-up menu; the list is cleared and refilled on each menu tap, so repeated
     * taps do not add duplicate rows.
     */
    private List<MenuItemEntity> listMenus = new ArrayList<MenuItemEntity>();
    private UIPopupMenu uiPopupMenu;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    protected void initView() {
        // Uses the child fragment manager because the pages are fragments nested inside this
        // fragment.
        mAdapter = new FlightPagerAdapter(getChildFragmentManager());
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(mAdapter);
        // The flight label starts selected to match page 0, because the listener is added only
        // after the first page is set and so never marks it.
        tvFlight.setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 selects the flight label and page 1 the city label; each page change
                // updates both labels, so only one is selected at a time.
                tvFlight.setSelected((position == 0));
                tvCity.setSelected((position == 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_flight, R.id.tv_city, R.id.iv_menu ,R.id.iv_stock_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_flight:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_city:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.iv_menu:
                // A new menu object is made on each tap; the field keeps the latest one so the
                // click callback below can dismiss it.
                uiPopupMenu = new UIPopupMenu(getActivity());
                listMenus.clear();
                listMenus.add(new MenuItemEntity(R.mipmap.ic_message, "消息通知"));
                listMenus.add(new MenuItemEntity(R.mipmap.ic_setting, "用户设置"));

                // Dims the background to half opacity while the menu shows, and anchors the menu
                // below the menu icon, shifted 200 pixels to the left.
                uiPopupMenu.setAlpha(0.5f)//设置背景变暗
                        .setMargin(0, 15, 30, 0)
                        .setMenuItems(listMenus)
                        .setOnMenuItemClickListener(new UIPopupMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {

                                // Positions follow the order in which items were added to
                                // listMenus: 0 is the message item and 1 the settings item.
                                // Changing that order changes where each row leads.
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
                                    default:
                                        break;
                                }
                            }
                        }).showAsDropDown(ivMenu, -200, 0);
                break;
            case R.id.iv_stock_book:
                // Passes a fixed package name to Helper.shareAppShop together with the host
                // activity.
                Helper.shareAppShop(getActivity(), "com.stone.bill");
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress to an alpha by dividing by 100; for example, progress 50 gives 0.5.
        float alpha = progress / 100f;
        // mImmersionBar comes from BaseLazyFragment. Each progress change re-applies the status
        // and navigation bar colour transforms with the new alpha and tints the toolbar along with
        // them.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets ImmersionBar adjust the toolbar for the status bar once the view exists, so the
        // toolbar sits as the title bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
    }
}
