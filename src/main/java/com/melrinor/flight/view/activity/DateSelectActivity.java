package com.melrinor.flight.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.melrinor.flight.R;

/**
 * Date picker. "确定" stores the date as "yyyy-MM-dd" in preferences "date" under "dateOut",
 * returns select_tag = "select_tag" and closes.
 */
public class DateSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private DatePicker mDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_select);
        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.title_date_select);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String date = String.format("%04d-%02d-%02d", mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
            getSharedPreferences("date", Context.MODE_PRIVATE).edit().putString("dateOut", date).apply();
            setResult(RESULT_OK, new Intent().putExtra("select_tag", "select_tag"));
        }
        finish();
    }
}
