/*
 * Lets the user enter a flight number and a travel date, then opens the flight result screen with
 * both. The date line starts at today's date. Tapping it opens a date picker for a result, and
 * when a result with data comes back, the chosen date is read from the "date" shared preferences
 * under "dateOut" rather than from the returned intent. The date line keeps two values: its text
 * shows the date with a weekday for display, while its tag holds the bare yyyy-MM-dd string that
 * is sent on.
 */
package com.melrinor.flight.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseLazyFragment;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.activity.DateSelectActivity;
import com.melrinor.flight.view.activity.NoFlightListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FlightNumberFragment extends BaseLazyFragment {

    @BindView(R.id.tv_trip)
    TextView tvTrip;
    @BindView(R.id.tv_set_out_time)
    TextView tvSetOutTime;
    @BindView(R.id.tv_flight)
    TextView tvFlight;
    @BindView(R.id.et_flight)
    EditText etFlight;
    private SharedPreferences sp;
    private String outday;
    private final static int REQUEST_CODE_PICK_DATE = 100;//选择日期
    /**
     * Formats dates as year-month-day, the form stored in the date line's tag and passed on as the
     * "date" extra.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_flight_number;
    }

    @Override
    protected void initView() {
        sp = getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);

        // Fills the default only when the line is blank, so a date already shown is not
        // overwritten when the view is set up again.
        if (TextUtils.isEmpty(tvTrip.getText())) {
            tvTrip.setText(timeFormat.format(Calendar.getInstance().getTime()) + " " + Helper.getWeek(timeFormat.format(Calendar.getInstance().getTime())));
            tvTrip.setTag(timeFormat.format(Calendar.getInstance().getTime()));
        }

        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "normal.ttf");
        tvFlight.setTypeface(fontFace);
        tvSetOutTime.setTypeface(fontFace);
    }

    @OnClick({R.id.tv_trip, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_trip:
                Intent dateIntent = new Intent(getActivity(), DateSelectActivity.class);
                dateIntent.putExtra("select_time", "data");
                startActivityForResult(dateIntent, REQUEST_CODE_PICK_DATE);
                break;
            case R.id.btn_query:
                // Blocks an empty flight number with a toast; input of only spaces passes this
                // check and is sent as typed.
                if (TextUtils.isEmpty(etFlight.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入航班号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), NoFlightListActivity.class);
                    intent.putExtra("flight", etFlight.getText().toString());
                    // Sends the tag, not the text, so the next screen gets the plain yyyy-MM-dd
                    // date without the weekday.
                    intent.putExtra("date", tvTrip.getTag().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is handled as a date pick, whatever its request or result code; a
        // result with no intent leaves the date unchanged.
        if (data == null) { //如果没有返回值
            return;
        } else {
            outday = sp.getString("dateOut", "");
            // An empty stored value, as when nothing was saved under "dateOut", keeps the date
            // already shown.
            if (!"".equals(outday)) {
                tvTrip.setText(outday + "  " + Helper.getWeek(outday));
                tvTrip.setTag(outday);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats the blank check from initView, so an empty date line is filled again on each
        // start; a date already picked is left as it is.
        if (TextUtils.isEmpty(tvTrip.getText())) {
            tvTrip.setText(timeFormat.format(Calendar.getInstance().getTime()) + " " + Helper.getWeek(timeFormat.format(Calendar.getInstance().getTime())));
            tvTrip.setTag(timeFormat.format(Calendar.getInstance().getTime()));
        }
    }
}
