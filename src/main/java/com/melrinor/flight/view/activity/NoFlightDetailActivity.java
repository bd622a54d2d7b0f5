/*
 * Shows the detail page for one flight picked from a list, which arrives as a serialized extra
 * "mNoFlightList" along with a "date" string. initView sends two FlightModel requests with the
 * same four parameters, one for flight detail and one for plane age. Their success callbacks fill
 * the views and keep the replies in bean and ageBean. The add-trip button merges both replies with
 * the list item into a JourneyBean, stores it through JourneyDao and posts "refresh" on EventBus.
 * The click handlers read fields that only the callbacks set, so they must cope with either reply
 * still being null.
 */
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
 * Also serves as its own MainView and as the SeekBar listener that changes the bar colour alpha.
 */
public class NoFlightDetailActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_flight_time)
    TextView tvFlightTime;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_punctuality_rate)
    TextView tvPunctualityRate;
    @BindView(R.id.tv_machine_age)
    TextView tvMachineAge;
    @BindView(R.id.tv_mileage_of_flight)
    TextView tvMileageOfFlight;
    @BindView(R.id.tv_travel_time)
    TextView tvTravelTime;
    @BindView(R.id.tv_flight_number)
    TextView tvFlightNumber;
    @BindView(R.id.tv_counter)
    TextView tvCounter;
    @BindView(R.id.tv_boarding_gate)
    TextView tvBoardingGate;
    @BindView(R.id.tv_start_weather)
    TextView tvStartWeather;
    @BindView(R.id.tv_start_degrees)
    TextView tvStartDegrees;
    @BindView(R.id.tv_end_weather)
    TextView tvEndWeather;
    @BindView(R.id.tv_end_degrees)
    TextView tvEndDegrees;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    @BindView(R.id.sc_flight_data)
    ScrollView scFlightData;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_airline_company)
    TextView tvAirlineCompany;
    @BindView(R.id.tv_flight_state)
    TextView tvFlightState;
    @BindView(R.id.tv_turntable)
    TextView tvTurntable;
    @BindView(R.id.tv_arrival_port)
    TextView tvArrivalPort;
    @BindView(R.id.tv_start_code)
    TextView tvStartCode;
    @BindView(R.id.tv_end_code)
    TextView tvEndCode;
    @BindView(R.id.tv_arrive_city)
    TextView tvArriveCity;
    @BindView(R.id.tv_arrive_code)
    TextView tvArriveCode;
    @BindView(R.id.tv_take_off_city)
    TextView tvTakeOffCity;
    @BindView(R.id.tv_take_off_code)
    TextView tvTakeOffCode;
    @BindView(R.id.tv_planned_flight)
    TextView tvPlannedFlight;
    /**
     * List item taken from the intent in initView, read by both requests and by the add-trip
     * handler, which uses it for the scheduled times, the airport codes and the date.
     */
    private NoFlightListBean.DataBean mFlightList;
    /**
     * Null until the plane-age request succeeds, and it stays null if that request fails.
     */
    private MachineAgeBean ageBean;
    /**
     * Null until the flight-detail request succeeds; both click handlers depend on it.
     */
    private FlightDetailBean bean;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected int getResourcesId() {
        return R.layout.activity_flight_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        // The caller must put a NoFlightListBean.DataBean under "mNoFlightList", because every
        // later step dereferences it.
        mFlightList = (NoFlightListBean.DataBean) getIntent().getSerializableExtra("mNoFlightList");
        tvTitleName.setText(mFlightList.getNo());
        // Request arguments in order: departure code, arrival code, the "date" extra and the
        // flight number, all from the intent.
        FlightModel.getInstant().getFlightDetail(mFlightList.getScode(), mFlightList.getEcode(), getIntent().getStringExtra("date"), mFlightList.getNo(), new CallBack() {
            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                // Stored so that the add-trip and cabin-map handlers can reuse this reply without
                // fetching it again.
                bean = (FlightDetailBean) info;
                scFlightData.setVisibility(View.VISIBLE);
                tvAirlineCompany.setText(bean.getData().getAirlineName());
                tvState.setText(bean.getData().getState().getText());
                tvFlightState.setText(bean.getData().getState().getText());
                // The date part comes from the reply's flightDate passed through Helper.getData
                // and then Helper.getTimes, while the time of day comes from the list item, not
                // from the reply.
                tvStartTime.setText(Helper.getTimes(Helper.getData(bean.getData().getFlightDate())) + " " + mFlightList.getSt());
                tvEndTime.setText(Helper.getTimes(Helper.getData(bean.getData().getFlightDate())) + " " + mFlightList.getEt());
                // Departure items are read by position: index 0 gives the counter subText, 1 the
                // boarding gate, and 2 the weather title and temperature. A reply with fewer than
                // three items throws inside this callback.
                tvCounter.setText(bean.getData().getDepAirport().getItems().get(0).getSubText());
                tvBoardingGate.setText(bean.getData().getDepAirport().getItems().get(1).getText());
                tvStartWeather.setText(bean.getData().getDepAirport().getItems().get(2).getTitle());
                tvStartDegrees.setText(bean.getData().getDepAirport().getItems().get(2).getText());
                // Arrival items follow the same positional layout: 0 is the turntable, 1 the
                // arrival port and 2 the weather. The add-trip handler copies these same indexes.
                tvEndWeather.setText(bean.getData().getArrAirport().getItems().get(2).getTitle());
                tvArrivalPort.setText(bean.getData().getArrAirport().getItems().get(1).getText());
                tvTurntable.setText(bean.getData().getArrAirport().getItems().get(0).getText());
                tvEndDegrees.setText(bean.getData().getArrAirport().getItems().get(2).getText());
                tvFlightTime.setText(bean.getData().getDistance());
                tvTravelTime.setText(bean.getData().getDuration());
                tvStartCode.setText(bean.getData().getDepAirport().getCode());
                tvEndCode.setText(bean.getData().getArrAirport().getCode());
                tvTakeOffCode.setText(bean.getData().getDepAirport().getCode());
                tvArriveCode.setText(bean.getData().getArrAirport().getCode());
                tvFlightNumber.setText(bean.getData().getPlaneModel());
                // Airport name and terminal are joined with no separator, and the same string also
                // goes to tvEndCity below.
                tvArriveCity.setText(bean.getData().getArrAirport().getName() + bean.getData().getArrAirport().getTerminal());
                tvTakeOffCity.setText(bean.getData().getDepAirport().getName() + bean.getData().getDepAirport().getTerminal());
                tvPunctualityRate.setText(bean.getData().getFiducialInfo().getRate());
                tvEndCity.setText(bean.getData().getArrAirport().getName() + bean.getData().getArrAirport().getTerminal());
                tvStartCity.setText(bean.getData().getDepAirport().getName() + bean.getData().getDepAirport().getTerminal());
                // Looks up a mipmap named "image" plus the lower-cased airline code. getIdentifier
                // returns 0 when no resource has that name.
                int imageId = BaseApplication.getInstance()
                        .getResources()
                        .getIdentifier(
                                "image" + bean.getData().getAirlineCode().toLowerCase(), "mipmap"
                                , BaseApplication.getInstance().getPackageName());
                ivLogo.setImageResource(imageId);
            }

            @Override
            public void onFailure(String fail) {
                // Only the failure path shows the no-data layout, and the data scroll view is
                // hidden in its place.
                scFlightData.setVisibility(View.GONE);
                rlNotData.setVisibility(View.VISIBLE);
            }
        });
        // Separate request for plane data with the same arguments. Its reply can arrive before or
        // after the detail reply, because neither callback waits for the other.
        FlightModel.getInstant().getMachineAge(mFlightList.getScode(), mFlightList.getEcode(), getIntent().getStringExtra("date"), mFlightList.getNo(), new CallBack() {
            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                ageBean = (MachineAgeBean) info;
                // Age and distance get unit suffixes appended to the raw values.
                tvMachineAge.setText(ageBean.getData().getPlane().getAge() + "年");
                tvMileageOfFlight.setText(ageBean.getData().getPlane().getDistance() + "km");
                // flyTime arrives as a string and is parsed to an int before Helper.secToTime. A
                // non-numeric value throws NumberFormatException here.
                tvPlannedFlight.setText(Helper.secToTime(Integer.parseInt(ageBean.getData().getPlane().getFlyTime())));
            }

            // On failure the age views keep their layout defaults and ageBean stays null, so
            // adding a trip fails and the cabin-map click does nothing.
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
                // Nothing is inserted and a failure toast is shown.
                try {
                    List<JourneyBean> dataList = new ArrayList<>();
                    try {
                        // If reading saved journeys fails, the list stays empty, the duplicate
                        // check finds nothing and the insert still goes ahead.
                        dataList.addAll(JourneyDao.getInstance().findAll());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A journey counts as a duplicate only when both its flight number and its
                    // date equal this flight's number and date. The same flight on another date
                    // may be added again.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (bean.getData().getFlightNo().equals(dataList.get(i).realmGet$flightNo())) {
                            if (mFlightList.getFdate().equals(dataList.get(i).realmGet$date())) {
                                Toast.makeText(this, "行程中已有此行程，请勿重新添加!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // Fields come from three sources: airport codes, scheduled times and date from
                    // the list item, plane age, mileage and flight time from ageBean, and
                    // everything else from bean.
                    JourneyBean collectionBean = new JourneyBean();
                    collectionBean.realmSet$startCode(mFlightList.getScode());
                    collectionBean.realmSet$endCode(mFlightList.getEcode());
                    collectionBean.realmSet$flightNo(bean.getData().getFlightNo());
                    collectionBean.realmSet$airlineName(bean.getData().getAirlineName());
                    collectionBean.realmSet$state(bean.getData().getState().getText());
                    collectionBean.realmSet$startCity(bean.getData().getDepAirport().getName());
                    collectionBean.realmSet$endCity(bean.getData().getArrAirport().getName());
                    // A non-null arrfd means the trip ends one day after fdate. Example: if
                    // Helper.getData returns "1500000000", endTime is 1500000000 + 86400 =
                    // 1500086400, which Helper.getTimeData turns back into a date. Integer.valueOf
                    // throws for values outside the int range, and the outer catch handles that.
                    if (mFlightList.getArrfd() != null) {
                        String dateSeconds = Helper.getData(mFlightList.getFdate());
                        int endTime = Integer.valueOf(dateSeconds) + 24 * 60 * 60;
                        collectionBean.realmSet$tripEndTime(Helper.getTimeData(String.valueOf(endTime)));
                    } else {
                        collectionBean.realmSet$tripEndTime(mFlightList.getFdate());
                    }
                    // The saved date must equal mFlightList.getFdate(), because the duplicate
                    // check above compares against exactly this value.
                    collectionBean.realmSet$date(mFlightList.getFdate());
                    collectionBean.realmSet$startTime(mFlightList.getSt());
                    collectionBean.realmSet$endTime(mFlightList.getEt());
                    collectionBean.realmSet$logo(bean.getData().getAirlineCode().toLowerCase());
                    collectionBean.realmSet$startTerminal(bean.getData().getDepAirport().getTerminal());
                    collectionBean.realmSet$endTerminal(bean.getData().getArrAirport().getTerminal());
                    // The item indexes must stay in line with the ones used to fill the views in
                    // initView.
                    collectionBean.realmSet$counter(bean.getData().getDepAirport().getItems().get(0).getSubText());
                    collectionBean.realmSet$boardingGate(bean.getData().getDepAirport().getItems().get(1).getText());
                    collectionBean.realmSet$startWeather(bean.getData().getDepAirport().getItems().get(2).getTitle());
                    collectionBean.realmSet$startDegrees(bean.getData().getDepAirport().getItems().get(2).getText());
                    collectionBean.realmSet$turntable(bean.getData().getArrAirport().getItems().get(0).getText());
                    collectionBean.realmSet$ArrivalPort(bean.getData().getArrAirport().getItems().get(1).getText());
                    collectionBean.realmSet$endWeather(bean.getData().getArrAirport().getItems().get(2).getTitle());
                    collectionBean.realmSet$endDegrees(bean.getData().getArrAirport().getItems().get(2).getText());
                    collectionBean.realmSet$flightNumber(bean.getData().getPlaneModel());
                    // The first read of ageBean. Up to here only bean has been needed, so a
                    // missing age reply fails at this line, before anything is inserted.
                    collectionBean.realmSet$machineAge(ageBean.getData().getPlane().getAge());
                    collectionBean.realmSet$mileage(ageBean.getData().getPlane().getDistance());
                    collectionBean.realmSet$travelTime(bean.getData().getDuration());
                    collectionBean.realmSet$punctualityRate(bean.getData().getFiducialInfo().getRate());
                    collectionBean.realmSet$plannedFlight(Helper.secToTime(Integer.parseInt(ageBean.getData().getPlane().getFlyTime())));
                    // Insert happens only after every field is set, so any exception above leaves
                    // the store unchanged.
                    JourneyDao.getInstance().insert(collectionBean);
                    Toast.makeText(this, "已为您添加至行程中！", Toast.LENGTH_SHORT).show();
                    // Posted after the insert so that subscribers reloading journeys see the new
                    // row.
                    EventBus.getDefault().post("refresh");
                } catch (Exception e) {
                    Toast.makeText(this, "添加失败!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }


                break;
            case R.id.tv_flight_number:
                // Returns early until the detail and age replies have both arrived with data.
                if (bean == null || ageBean == null || ageBean.getData().getPlane() == null){
                    return;
                }
                Intent intent = new Intent(this, CabinMapActivity.class);
                // CabinMapActivity receives the plane's cabin URL under the "url" extra. The guard
                // above makes sure getPlane() is non-null here.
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
        // Supplies the presenter through a loader, and the factory builds a fresh MainPresenter
        // each time create is called.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // With the SeekBar's default max of 100, progress maps to 0..1, so 50 gives 0.5. The whole
        // bar setup is rebuilt and applied by init() on each change.
        float alpha = progress / 100f;
        mImmersionBar.statusBarColorTransform(R.color.select_color)
                .navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar)
                .barAlpha(alpha)
                .init();
    }

    /**
     * Left empty because only progress changes affect the bars.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
