/*
 * Lets the user pick a departure airport, an arrival airport and a date, then opens the flight
 * list with all of them. Each end keeps three values across two views: the airport label's text is
 * the display name and its tag the airport code, while the tag of the matching departure or
 * arrival caption holds the city name. Airport and date pickers are started for a result.
 * onActivityResult tells the two kinds apart by a "select_tag" extra, taking the date from shared
 * preferences and the airport values from the returned intent. The default, picker and swap paths
 * each set all three values of an end together, which the query and swap code rely on.
 */
package com.melrinor.flight.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseLazyFragment;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.activity.CitySelectActivity;
import com.melrinor.flight.view.activity.DateSelectActivity;
import com.melrinor.flight.view.activity.FlightListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectCityFragment extends BaseLazyFragment {
    @BindView(R.id.tv_set_out)
    TextView tvSetOut;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_trip)
    TextView tvTrip;
    @BindView(R.id.tv_set_out_time)
    TextView tvSetOutTime;
    private SharedPreferences sp;
    private final static int REQUEST_CODE_PICK_DATE = 101;//选择日期
    private String outday;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request codes for the two airport pickers; onActivityResult uses them to decide which end a
     * returned airport fills.
     */
    public static final int REQUEST_CODE_START_CITY = 102;
    public static final int REQUEST_CODE_END_CITY = 103;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_select_fragment;
    }

    @Override
    protected void initView() {
        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "normal.ttf");
        tvSetOut.setTypeface(fontFace);
        tvArrive.setTypeface(fontFace);
        tvSetOutTime.setTypeface(fontFace);

        sp = getActivity().getSharedPreferences("date", Context.MODE_PRIVATE);

        if (TextUtils.isEmpty(tvTrip.getText())) {
            tvTrip.setText(timeFormat.format(Calendar.getInstance().getTime()) + " " + Helper.getWeek(timeFormat.format(Calendar.getInstance().getTime())));
            tvTrip.setTag(timeFormat.format(Calendar.getInstance().getTime()));
        }
        // Sets a fixed default departure airport, filling text, code tag and city tag together so
        // that query and swap find all three set.
        if (TextUtils.isEmpty(tvStartCity.getText())) {
            tvStartCity.setText("厦门高崎");
            tvStartCity.setTag("XMN");
            tvSetOut.setTag("厦门");

        }
        // Sets the arrival default the same way, with a different city, so a first query passes
        // the same-city check.
        if (TextUtils.isEmpty(tvEndCity.getText())) {
            tvEndCity.setText("北京首都");
            tvEndCity.setTag("PEK");
            tvArrive.setTag("北京");
        }
    }

    @OnClick({R.id.btn_query, R.id.ll_switch_city, R.id.ll_start_city, R.id.ll_end_city, R.id.tv_trip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_trip:
                Intent dateIntent = new Intent(getActivity(), DateSelectActivity.class);
                dateIntent.putExtra("select_time", "data");
                startActivityForResult(dateIntent, REQUEST_CODE_PICK_DATE);
                break;
            case R.id.btn_query:
                // Checks run in order (departure set, arrival set, cities differ), and only the
                // first failing check shows a toast.
                if (TextUtils.isEmpty(tvStartCity.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择出发城市", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvEndCity.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择到达城市", Toast.LENGTH_SHORT).show();
                } else if (tvArrive.getTag().toString().equals(tvSetOut.getTag().toString())) {
                    Toast.makeText(getActivity(), "不允许出发城市与到达城市相同", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), FlightListActivity.class);
                    intent.putExtra("start_code", tvStartCity.getTag().toString());
                    intent.putExtra("end_code", tvEndCity.getTag().toString());
                    intent.putExtra("start_city", tvSetOut.getTag().toString());
                    intent.putExtra("end_city", tvArrive.getTag().toString());
                    // Sends the date as the bare yyyy-MM-dd tag, without the weekday shown in the
                    // text.
                    intent.putExtra("date", tvTrip.getTag().toString());
                    startActivity(intent);
                }
                break;
            case R.id.ll_switch_city:

                if (TextUtils.isEmpty(tvStartCity.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择出发城市", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvEndCity.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择到达城市", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads all six values before writing any, because writing first would
                    // overwrite one end before it is copied to the other. For example, departure
                    // XMN and arrival PEK become PEK and XMN, with names and cities following.
                    String start_city = tvSetOut.getTag().toString();
                    String end_city = tvArrive.getTag().toString();
                    String start_code = tvStartCity.getTag().toString();
                    String end_code = tvEndCity.getTag().toString();
                    String start_name = tvStartCity.getText().toString();
                    String end_name = tvEndCity.getText().toString();

                    tvSetOut.setTag(end_city);
                    tvStartCity.setTag(end_code);
                    tvArrive.setTag(start_city);
                    tvEndCity.setTag(start_code);

                    tvStartCity.setText(end_name);
                    tvEndCity.setText(start_name);
                }
                break;
            case R.id.ll_start_city:
                Intent startCityIntent = new Intent(getActivity(), CitySelectActivity.class);
                startActivityForResult(startCityIntent, REQUEST_CODE_START_CITY);
                break;
            case R.id.ll_end_city:
                Intent endCityIntent = new Intent(getActivity(), CitySelectActivity.class);
                startActivityForResult(endCityIntent, REQUEST_CODE_END_CITY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent changes nothing.
        if (data == null) { //如果没有返回值
            return;
        }
        String selectTag = data.getStringExtra("select_tag");
        // A "select_tag" extra marks a date result. Its value must also equal "select_tag" for the
        // date to be read; any other value changes nothing.
        if (selectTag != null) {
            if (selectTag.equals("select_tag")) {
                // The date is read from preferences under "dateOut", not from the intent; an empty
                // stored value keeps the current date.
                outday = sp.getString("dateOut", "");
                if (!"".equals(outday)) {
                    tvTrip.setText(outday + "  " + Helper.getWeek(outday));
                    tvTrip.setTag(outday);
                }
            }
        } else {
            // Without the marker, the result is taken as an airport. A date result without the
            // marker arrives with code 101, matches neither branch below and is ignored.
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            String city_name = data.getStringExtra("city_name");
            // The request code picks which end receives the returned name, code and city name.
            if (requestCode == REQUEST_CODE_START_CITY) {
                tvStartCity.setText(name);
                tvStartCity.setTag(code);
                tvSetOut.setTag(city_name);
            } else if (requestCode == REQUEST_CODE_END_CITY) {
                tvEndCity.setText(name);
                tvEndCity.setTag(code);
                tvArrive.setTag(city_name);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills the date line on start only when it is blank, keeping any date already picked.
        if (TextUtils.isEmpty(tvTrip.getText())) {
            tvTrip.setText(timeFormat.format(Calendar.getInstance().getTime()) + " " + Helper.getWeek(timeFormat.format(Calendar.getInstance().getTime())));
            tvTrip.setTag(timeFormat.format(Calendar.getInstance().getTime()));
        }
    }
}
