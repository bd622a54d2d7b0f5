package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.SortModel;
import com.melrinor.flight.view.view.PinyinComparator;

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
public class CitySelectActivity extends AppCompatActivity {

    private List<SortModel> mAirports = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.title_city_select);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("airports.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(",");
                if (f.length == 4) {
                    mAirports.add(new SortModel(f[0], f[1], f[2], f[3]));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(mAirports, new PinyinComparator());
        List<String> rows = new ArrayList<>();
        for (SortModel model : mAirports) {
            rows.add(model.getPinyin() + "    " + model.getName() + "  " + model.getCode());
        }
        ListView listView = (ListView) findViewById(R.id.lv_city);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel model = mAirports.get(position);
                Intent data = new Intent();
                data.putExtra("name", model.getName());
                data.putExtra("code", model.getCode());
                data.putExtra("city_name", model.getCity());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
