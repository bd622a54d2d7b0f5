/*
 * Airport picker. initView reads the asset file line by line, keeps each line that splits into
 * exactly four fields, sorts the airports with PinyinComparator and shows one text row for each.
 * Rows and mAirports are built in the same sorted order, so onItemClicked can look up the tapped
 * position directly in mAirports and send the chosen airport back as the result.
 */
package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.SortModel;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PinyinComparator;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Airport list read from assets/airports.txt (lines "pinyin,city,name,code"), hot cities first.
 * A tap returns name, code and city_name to the caller and closes the list.
 */
public class CitySelectActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_city)
    ListView lvCity;

    /**
     * Holds the airports in display order. It must be sorted before the rows are built, so that a
     * ListView position means the same airport here.
     */
    private List<SortModel> mAirports = new ArrayList<>();

    @Override
    protected int getResourcesId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        tvTitleName.setText(R.string.title_city_select);
        try {
            // Read as UTF-8 because the city and name fields hold Chinese text.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("airports.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                // Lines with more or fewer fields, such as blank lines or names containing a
                // comma, are dropped without notice. For example, "X,厦门,厦门高崎,XMN" gives four
                // fields and is kept.
                if (fields.length == 4) {
                    mAirports.add(new SortModel(fields[0], fields[1], fields[2], fields[3]));
                }
            }
            // If an IOException occurs, the list keeps any airports read before the error, so the
            // screen still shows those.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sorting must happen before the row loop below; the order is whatever PinyinComparator
        // gives.
        Collections.sort(mAirports, new PinyinComparator());
        List<String> rows = new ArrayList<>();
        for (SortModel model : mAirports) {
            // Each row shows the initial, name and code, e.g. "X    厦门高崎  XMN".
            rows.add(model.getPinyin() + "    " + model.getName() + "  " + model.getCode());
        }
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @OnItemClick(R.id.lv_city)
    public void onItemClicked(int position) {
        // position equals the index in mAirports because the rows were built in the same order and
        // neither list changes afterwards.
        SortModel model = mAirports.get(position);
        Intent data = new Intent();
        data.putExtra("name", model.getName());
        data.putExtra("code", model.getCode());
        data.putExtra("city_name", model.getCity());
        // The caller reads name, code and city_name from this Intent. Leaving through iv_back
        // calls finish without setResult, so the caller gets RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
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
        // Same presenter setup as CabinMapActivity: a PresenterLoder with a MainPresenter factory.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }
}
