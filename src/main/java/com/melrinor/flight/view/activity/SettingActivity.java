/*
 * Settings screen with a back button, a notice switch, an update dialog and a link to rate the app
 * in the store. The notice state is a boolean kept through SpUtil under "is_open_notice",
 * defaulting to false. initView draws the switch image from the stored flag, and toggleNotice
 * reads it, redraws the switch and stores the flipped value.
 */
package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.util.SpUtil;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * 设置
 */
public class SettingActivity extends BaseMvpActivity<MainPresenter, MainView>
        implements MainView, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.mNotice)
    ImageView mNotice;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);//解决导航栏与标题栏的问题
        boolean isOpen = (boolean) SpUtil.getParam(this, "is_open_notice", false);
        // A stored true shows switch_off and false shows switch_on; toggleNotice draws its image
        // by this same rule for the value it is about to store.
        mNotice.setImageResource(isOpen ? R.mipmap.switch_off : R.mipmap.switch_on);
    }

    @OnClick({R.id.iv_back, R.id.ll_notice, R.id.ll_update, R.id.ll_about, R.id.ll_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Each tap flips the stored notice flag; see toggleNotice.
            case R.id.ll_notice:
                toggleNotice();
                break;

            case R.id.ll_update:
                // Shows a fixed dialog saying the app is up to date; no version lookup happens
                // here.
                LemonHello.getWarningHello("检测更新", "当前已是最新版本！")
                        .addAction(new LemonHelloAction("确定", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                // The dialog's single action only hides it.
                                helloView.hide();
                            }
                        }))
                        .show(this);
                break;

            case R.id.ll_evaluate:
                Intent intent = new Intent();
                // NEW_TASK lets the store screen open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The market scheme needs an installed store app; without one startActivity
                // throws, and the catch below retries with the web address of the same listing.
                Uri uri = Uri.parse("market://details?id=" + Helper.getAppPackgeName());
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Helper.getAppPackgeName());
                    intent.setData(uri);
                    // This retry sits outside the try, so an exception here is not caught.
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 切换通知开关
     */
    public void toggleNotice() {
        boolean isOpen = (boolean) SpUtil.getParam(this, "is_open_notice", false);
        // Example: stored false shows switch_off here, then true is stored, and the next initView
        // also shows switch_off for true.
        mNotice.setImageResource(isOpen ? R.mipmap.switch_on : R.mipmap.switch_off);
        SpUtil.setParam(this, "is_open_notice", !isOpen);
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
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100 to get the bar alpha, so a progress of 25 gives 0.25.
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
}
