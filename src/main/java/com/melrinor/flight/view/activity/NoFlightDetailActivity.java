package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.FlightDetailBean;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.bean.MachineAgeBean;
import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.model.CallBack;
import com.melrinor.flight.model.FlightModel;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Flight detail screen opened from a no-flight list entry; it fills its views from two independent
 * requests, one for flight detail and one for plane age, and can save the result as a journey.
 */
public class NoFlightDetailActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_start_time)
    TextView start_time;
    @BindView(R.id.tv_flight_time)
    TextView tv_flight_time;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_end_time)
    TextView end_time;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_punctuality_rate)
    TextView tvPunctualityRate;
    @BindView(R.id.tv_machine_age)
    TextView mTvMachineAge;
    @BindView(R.id.tv_mileage_of_flight)
    TextView mTvMileageOfFlight;
    @BindView(R.id.tv_travel_time)
    TextView mTvTravelTime;
    @BindView(R.id.tv_flight_number)
    TextView mTvFlightNumbers;
    @BindView(R.id.tv_counter)
    TextView tv_counter;
    @BindView(R.id.tv_boarding_gate)
    TextView tv_boarding_gate;
    @BindView(R.id.tv_start_weather)
    TextView tv_start_weather;
    @BindView(R.id.tv_start_degrees)
    TextView tv_start_degrees;
    @BindView(R.id.tv_end_weather)
    TextView tv_end_weather;
    @BindView(R.id.tv_end_degrees)
    TextView tv_end_degrees;
    @BindView(R.id.rl_not_data)
    RelativeLayout rl_not_data;
    @BindView(R.id.sc_flight_data)
    ScrollView sc_flight_data;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_airline_company)
    TextView tv_airline_company;
    @BindView(R.id.tv_flight_state)
    TextView tv_flight_state;
    @BindView(R.id.tv_turntable)
    TextView tv_turntable;
    @BindView(R.id.tv_arrival_port)
    TextView tv_arrival_port;
    @BindView(R.id.tv_start_code)
    TextView tv_start_code;
    @BindView(R.id.tv_end_code)
    TextView tv_end_code;
    @BindView(R.id.tv_arrive_city)
    TextView tv_arrive_city;
    @BindView(R.id.tv_arrive_code)
    TextView tv_arrive_code;
    @BindView(R.id.tv_take_off_city)
    TextView tv_take_off_city;
    @BindView(R.id.tv_take_off_code)
    TextView tv_take_off_code;
    @BindView(R.id.tv_planned_flight)
    TextView tvPlannedFlight;
    private NoFlightListBean.DataBean mFlightList;
    private MachineAgeBean ageBean;
    private FlightDetailBean bean;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected int getResourcesId() {
        return R.layout.activity_flight_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        // The starting activity must put a NoFlightListBean.DataBean under "mNoFlightList" and a
        // date string under "date"; the two requests and the duplicate check all read these
        // extras.
        mFlightList = (NoFlightListBean.DataBean) getIntent().getSerializableExtra("mNoFlightList");
        tvTitleName.setText(mFlightList.getNo());
        // The detail and age requests run independently and may finish in either order, so each
        // callback writes only its own views and field.
        FlightModel.getInstant().getFlightDetail(mFlightList.getScode(), mFlightList.getEcode(), getIntent().getStringExtra("date"), mFlightList.getNo(), new CallBack() {
            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                bean = (FlightDetailBean) info;
                sc_flight_data.setVisibility(View.VISIBLE);
                tv_airline_company.setText(bean.getData().getAirlineName());
                tvState.setText(bean.getData().getState().getText());
                tv_flight_state.setText(bean.getData().getState().getText());
                // Both times combine the detail's flight date with the list entry's times, so the
                // arrival line shows the departure date even when the list times cross midnight.
                start_time.setText(Helper.getTimes(Helper.getData(bean.getData().getFlightDate())) + " " + mFlightList.getSt());
                end_time.setText(Helper.getTimes(Helper.getData(bean.getData().getFlightDate())) + " " + mFlightList.getEt());
                // Airport items are read by position. Index 0 is the counter or baggage belt,
                // index 1 is the gate or arrival port, and index 2 is the weather title and
                // temperature. Each list needs at least three items or get throws.
                tv_counter.setText(bean.getData().getDepAirport().getItems().get(0).getSubText());
                tv_boarding_gate.setText(bean.getData().getDepAirport().getItems().get(1).getText());
                tv_start_weather.setText(bean.getData().getDepAirport().getItems().get(2).getTitle());
                tv_start_degrees.setText(bean.getData().getDepAirport().getItems().get(2).getText());
                tv_end_weather.setText(bean.getData().getArrAirport().getItems().get(2).getTitle());
                tv_arrival_port.setText(bean.getData().getArrAirport().getItems().get(1).getText());
                tv_turntable.setText(bean.getData().getArrAirport().getItems().get(0).getText());
                tv_end_degrees.setText(bean.getData().getArrAirport().getItems().get(2).getText());
                tv_flight_time.setText(bean.getData().getDistance());
                mTvTravelTime.setText(bean.getData().getDuration());
                tv_start_code.setText(bean.getData().getDepAirport().getCode());
                tv_end_code.setText(bean.getData().getArrAirport().getCode());
                tv_take_off_code.setText(bean.getData().getDepAirport().getCode());
                tv_arrive_code.setText(bean.getData().getArrAirport().getCode());
                mTvFlightNumbers.setText(bean.getData().getPlaneModel());
                tv_arrive_city.setText(bean.getData().getArrAirport().getName() + bean.getData().getArrAirport().getTerminal());
                tv_take_off_city.setText(bean.getData().getDepAirport().getName() + bean.getData().getDepAirport().getTerminal());
                tvPunctualityRate.setText(bean.getData().getFiducialInfo().getRate());
                tvEndCity.setText(bean.getData().getArrAirport().getName() + bean.getData().getArrAirport().getTerminal());
                tvStartCity.setText(bean.getData().getDepAirport().getName() + bean.getData().getDepAirport().getTerminal());
                // The logo is looked up by name, "image" plus the lower-cased airline code, so
                // code "CA" looks up mipmap "imageca". If no such drawable exists, getIdentifier
                // returns 0.
                int imageId = BaseApplication.getInstance()
                        .getResources()
                        .getIdentifier(
                                "image" + bean.getData().getAirlineCode().toLowerCase(), "mipmap"
                                , BaseApplication.getInstance().getPackageName());
                iv_logo.setImageResource(imageId);
            }

            @Override
            public void onFailure(String fail) {
                // A failed detail request hides the data view and shows the empty-state layout
                // instead.
                sc_flight_data.setVisibility(View.GONE);
                rl_not_data.setVisibility(View.VISIBLE);
            }
        });
        FlightModel.getInstant().getMachineAge(mFlightList.getScode(), mFlightList.getEcode(), getIntent().getStringExtra("date"), mFlightList.getNo(), new CallBack() {
            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                ageBean = (MachineAgeBean) info;
                mTvMachineAge.setText(ageBean.getData().getPlane().getAge() + "年");
                mTvMileageOfFlight.setText(ageBean.getData().getPlane().getDistance() + "km");
                // getFlyTime is parsed as an int before formatting, so a non-numeric or empty
                // value throws inside this callback.
                tvPlannedFlight.setText(Helper.secToTime(Integer.parseInt(ageBean.getData().getPlane().getFlyTime())));
            }

            @Override
            public void onFailure(String fail) {

            }
        });

    }


    @OnClick({R.id.btn_add_trip, R.id.tv_flight_number, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_trip:
                // The outer catch covers the whole add-trip flow. If the detail or age request has
                // not returned yet, bean or ageBean is still null, and the exception lands here.
                // Nothing is inserted and no toast is shown.
                try {
                    List<JourneyBean> dataList = new ArrayList<>();
                    // A failing read of saved journeys is treated like an empty list, so the
                    // duplicate check is skipped and insertion goes ahead.
                    try {
                        List<JourneyBean> mCollectionBeans = JourneyDao.getInstance().findAll();
                        dataList.addAll(mCollectionBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A journey counts as a duplicate only when both the flight number and the
                    // detail's flight date equal the "date" extra. The same flight on another date
                    // may be added again.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (bean.getData().getFlightNo().toString().equals(dataList.get(i).getFlightNo())) {
                            if (bean.getData().getFlightDate().equals(getIntent().getStringExtra("date"))) {
                                Toast.makeText(this, "行程中已有此行程，请勿重新添加!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    JourneyBean collectionBean = new JourneyBean();
                    collectionBean.setStartCode(mFlightList.getScode());
                    collectionBean.setEndCode(mFlightList.getEcode());
                    collectionBean.setFlightNo(bean.getData().getFlightNo());
                    collectionBean.setAirlineName(bean.getData().getAirlineName());
                    collectionBean.setState(bean.getData().getState().getText());
                    collectionBean.setStartCity(bean.getData().getDepAirport().getName());
                    collectionBean.setEndCity(bean.getData().getArrAirport().getName());
                    // When the list entry has an arrival-day value (getArrfd is non-null), the
                    // trip end is moved one day past the flight date. Otherwise the trip ends on
                    // the flight date itself.
                    if (mFlightList.getArrfd() != null) {
                        String data = Helper.getData(mFlightList.getFdate());
                        // 24 * 60 * 60 = 86400, one day in seconds, added to the numeric value
                        // from Helper.getData. For example, 1500000000 becomes 1500086400, which
                        // Helper.getTimeData turns back into a date string. Integer.valueOf throws
                        // if that value is not a plain int.
                        int endTime = Integer.valueOf(data) + 24 * 60 * 60;
                        collectionBean.setTripEndTime(Helper.getTimeData(String.valueOf(endTime)));
                    } else {
                        collectionBean.setTripEndTime(mFlightList.getFdate());
                    }
                    collectionBean.setDate(mFlightList.getFdate());
                    collectionBean.setStartTime(mFlightList.getSt());
                    collectionBean.setEndTime(mFlightList.getEt());
                    // Stores the same lower-cased airline code that the logo lookup uses, so a
                    // saved journey can rebuild the "image" + code resource name.
                    collectionBean.setLogo(bean.getData().getAirlineCode().toLowerCase());
                    collectionBean.setStartTerminal(bean.getData().getDepAirport().getTerminal());
                    collectionBean.setEndTerminal(bean.getData().getArrAirport().getTerminal());
                    collectionBean.setCounter(bean.getData().getDepAirport().getItems().get(0).getSubText());
                    collectionBean.setBoardingGate(bean.getData().getDepAirport().getItems().get(1).getText());
                    collectionBean.setStartWeather(bean.getData().getDepAirport().getItems().get(2).getTitle());
                    collectionBean.setStartDegrees(bean.getData().getDepAirport().getItems().get(2).getText());
                    collectionBean.setTurntable(bean.getData().getArrAirport().getItems().get(0).getText());
                    collectionBean.setArrivalPort(bean.getData().getArrAirport().getItems().get(1).getText());
                    collectionBean.setEndWeather(bean.getData().getArrAirport().getItems().get(2).getTitle());
                    collectionBean.setEndDegrees(bean.getData().getArrAirport().getItems().get(2).getText());
                    collectionBean.setFlightNumber(bean.getData().getPlaneModel());
                    // Plane age, mileage and planned flight time come from the age request. They
                    // are copied only if that request has succeeded.
                    collectionBean.setMachineAge(ageBean.getData().getPlane().getAge());
                    collectionBean.setMileage(ageBean.getData().getPlane().getDistance());
                    collectionBean.setTravelTime(bean.getData().getDuration());
                    collectionBean.setPunctualityRate(bean.getData().getFiducialInfo().getRate());
                    collectionBean.setPlannedFlight(Helper.secToTime(Integer.parseInt(ageBean.getData().getPlane().getFlyTime())));
                    JourneyDao.getInstance().insert(collectionBean);
                    Toast.makeText(this, "已为您添加至行程中！", Toast.LENGTH_SHORT).show();
                    // Posts the string "refresh" on the default EventBus so subscribers reload
                    // journeys. It is posted only after a successful insert.
                    EventBus.getDefault().post("refresh");
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.tv_flight_number:
                // Returns early only when both parts of the condition hold. In every other case
                // the code falls through to read the cabin URL from ageBean.
                if (bean.getData()==null&&ageBean.getData().getPlane()==null){
                    return;
                }
                // CabinMapActivity receives the cabin URL under the "url" extra.
                Intent intent = new Intent(this, CabinMapActivity.class);
                intent.putExtra("url", ageBean.getData().getPlane().getCabinUrl());
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter is created through a Loader, so it can outlive configuration changes
        // instead of being rebuilt with the activity.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // SeekBar progress is mapped to a 0 to 1 bar alpha, so progress 50 gives 0.5. This assumes
        // the bar's max is 100; a larger max would give alpha above 1.
        float alpha = (float) progress / 100f;
        // Builds the status and navigation bar transform with the new alpha. init() must be called
        // last for the settings to apply.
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
}
