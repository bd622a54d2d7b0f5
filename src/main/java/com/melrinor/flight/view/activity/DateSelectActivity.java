/*
 * Shows a date picker screen. Confirming saves the chosen date to shared preferences, returns
 * RESULT_OK and closes. Back closes without setting a result. The presenter comes from a
 * PresenterLoder whose factory builds a MainPresenter.
 */
package com.melrinor.flight.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Date picker. "确定" stores the date as "yyyy-MM-dd" in preferences "date" under "dateOut",
 * returns select_tag = "select_tag" and closes.
 */
public class DateSelectActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_date_select;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        tvTitleName.setText(R.string.title_date_select);
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // DatePicker months are zero-based, so one is added. Month index 2 becomes "03",
                // and the %02d and %04d widths zero-pad each part.
                String date = String.format("%04d-%02d-%02d", mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a caller reading "dateOut" in onActivityResult already sees the
                // new value.
                getSharedPreferences("date", Context.MODE_PRIVATE).edit().putString("dateOut", date).apply();
                // The result must be set before finish() for the calling activity to receive it.
                setResult(RESULT_OK, new Intent().putExtra("select_tag", "select_tag"));
                finish();
                break;
            case R.id.iv_back:
                // No setResult call here, so the caller gets the default RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // The anonymous factory is called only when the loader has no presenter yet.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }
}
