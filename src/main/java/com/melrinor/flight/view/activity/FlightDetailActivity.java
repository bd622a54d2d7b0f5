/*
 * Shows one flight's details from a flight-list entry that the launching intent passes in as the
 * "mFlightList" extra. initView starts two FlightModel requests, one for the flight detail and one
 * for the ticket and cabin data. Their callbacks fill the views and keep the responses in bean and
 * ticketBean, and nothing in this class orders the two callbacks. The click handler reads those
 * fields later: it opens the cabin map, or it builds a JourneyBean, checks JourneyDao for a
 * duplicate, inserts the entry and posts "refresh" on EventBus. The SeekBar callback changes the
 * immersion bar's alpha.
 */
package com.melrinor.flight.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.bean.PlaneTicketBean;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.model.CallBack;
import com.melrinor.flight.model.FlightModel;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own MainView, gets its MainPresenter through the loader in onCreateLoader, and
 * listens for SeekBar changes to tint the bars.
 */
public class FlightDetailActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_airline_company)
    TextView tvAirlineCompany;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_execution)
    TextView tvExecution;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_flight_state)
    TextView tvFlightState;
    @BindView(R.id.tv_flight_number)
    TextView tvFlightNumber;
    @BindView(R.id.tv_start_code)
    TextView tvStartCode;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_flight_time)
    TextView tvFlightTime;
    @BindView(R.id.tv_take_off_code)
    TextView tvTakeOffCode;
    @BindView(R.id.tv_take_off_city)
    TextView tvTakeOffCity;
    @BindView(R.id.tv_arrive_code)
    TextView tvArriveCode;
    @BindView(R.id.tv_arrive_city)
    TextView tvArriveCity;


    @BindView(R.id.tv_end_code)
    TextView tvEndCode;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_travel_time)
    TextView tvTravelTime;
    @BindView(R.id.tv_punctuality_rate)
    TextView tvPunctualityRate;
    @BindView(R.id.tv_machine_age)
    TextView tvMachineAge;
    @BindView(R.id.tv_mileage_of_flight)
    TextView tvMileageOfFlight;
    @BindView(R.id.tv_planned_flight)
    TextView tvPlannedFlight;

    @BindView(R.id.tv_turntable)
    TextView tvTurntable;
    @BindView(R.id.tv_arrival_port)
    TextView tvArrivalPort;
    @BindView(R.id.tv_end_weather)
    TextView tvEndWeather;
    @BindView(R.id.tv_counter)
    TextView tvCounter;
    @BindView(R.id.tv_boarding_gate)
    TextView tvBoardingGate;
    @BindView(R.id.tv_start_weather)
    TextView tvStartWeather;
    @BindView(R.id.tv_end_degrees)
    TextView tvEndDegrees;
    @BindView(R.id.tv_start_degrees)
    TextView tvStartDegrees;
    @BindView(R.id.sc_flight_data)
    ScrollView scFlightData;
    /**
     * Entry read from the intent in initView. Both requests take their airport codes, number and
     * param from it, and the add-trip entry takes its codes and times from it.
     */
    private FlightListBean.DataBean mFlightList;
    /**
     * Stays null until the detail request succeeds. The cabin-map click checks it, and the
     * add-trip code dereferences it without a check.
     */
    private FlightDetailBean bean;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    /**
     * Stays null until the ticket request succeeds, and its onFailure leaves it null. The
     * cabin-map click checks it, but the add-trip code reads it without a check.
     */
    private PlaneTicketBean ticketBean;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_flight_detail;
    }

    /**
     * Runs after the views are bound, because it sets typefaces and text on them right away.
     * getSerializableExtra returns null when the "mFlightList" extra is absent, so getNo() would
     * then throw before any request is made.
     */
    @Override
    protected void initView() {
        //设置toolbar
        ImmersionBar.setTitleBar(this, mToolbar);
        //自定义字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "normal.ttf");
        mFlightList = (FlightListBean.DataBean) getIntent().getSerializableExtra("mFlightList");
        tvTitleName.setText(mFlightList.getNo());
        //更新字体
        tvStartCode.setTypeface(typeface);
        tvEndCode.setTypeface(typeface);
        tvCounter.setTypeface(typeface);
        tvTitleName.setTypeface(typeface);
        tvTakeOffCity.setTypeface(typeface);
        tvEndWeather.setTypeface(typeface);
        tvTurntable.setTypeface(typeface);
        tvArriveCity.setTypeface(typeface);
        tvArrivalPort.setTypeface(typeface);
        tvExecution.setTypeface(typeface);
        tvEndDegrees.setTypeface(typeface);
        tvArriveCode.setTypeface(typeface);
        tvBoardingGate.setTypeface(typeface);
        tvTakeOffCode.setTypeface(typeface);
        tvStartWeather.setTypeface(typeface);
        tvStartDegrees.setTypeface(typeface);

        //获取航班详情
        FlightModel.getInstant().getFlightDetail(mFlightList.getSc(), mFlightList.getEc(), getIntent().getStringExtra("date"), mFlightList.getNo(), new CallBack() {
            // Casts the result to FlightDetailBean and ignores isSuccess and msg. Each airport's
            // items list is read by position: 0 is counter or turntable, 1 is boarding gate or
            // arrival port, 2 is weather title and degrees. A list with fewer than three entries
            // throws here, and nothing catches it.
            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                bean = (FlightDetailBean) info;
                // The scroll view is shown only on success, and onFailure hides it again in favour
                // of the no-data layout.
                scFlightData.setVisibility(View.VISIBLE);
                tvAirlineCompany.setText(bean.getData().getAirlineName());
                tvState.setText(bean.getData().getState().getText());
                tvFlightState.setText(bean.getData().getState().getText());
                // The start and end labels share one date prefix, the flight date passed through
                // Helper.getData and then Helper.getTimes. Only the appended list times st and et
                // differ between them.
                tvStartTime.setText(Helper.getTimes(Helper.getData(bean.getData().getFlightDate()))+" "+mFlightList.getSt());
                tvEndTime.setText(Helper.getTimes(Helper.getData(bean.getData().getFlightDate()))+" "+mFlightList.getEt());
                tvCounter.setText(bean.getData().getDepAirport().getItems().get(0).getSubText());
                tvBoardingGate.setText(bean.getData().getDepAirport().getItems().get(1).getText());
                tvStartWeather.setText(bean.getData().getDepAirport().getItems().get(2).getTitle());
                tvStartDegrees.setText(bean.getData().getDepAirport().getItems().get(2).getText());
                tvEndWeather.setText(bean.getData().getArrAirport().getItems().get(2).getTitle());
                tvArrivalPort.setText(bean.getData().getArrAirport().getItems().get(1).getText());
                tvTurntable.setText(bean.getData().getArrAirport().getItems().get(0).getText());
                tvEndDegrees.setText(bean.getData().getArrAirport().getItems().get(2).getText());
                // The same distance value fills both tvFlightTime and tvMileageOfFlight below.
                tvFlightTime.setText(bean.getData().getDistance());
                tvTravelTime.setText(bean.getData().getDuration());
                tvStartCode.setText(bean.getData().getDepAirport().getCode());
                tvEndCode.setText(bean.getData().getArrAirport().getCode());
                tvTakeOffCode.setText(bean.getData().getDepAirport().getCode());
                tvArriveCode.setText(bean.getData().getArrAirport().getCode());
                tvMileageOfFlight.setText(bean.getData().getDistance());
                tvFlightNumber.setText(bean.getData().getPlaneModel());
                // Name and terminal are joined with no separator, so a name "X" and terminal "T2"
                // show as "XT2". The city labels at both ends of the screen use the same strings.
                tvArriveCity.setText(bean.getData().getArrAirport().getName() + bean.getData().getArrAirport().getTerminal());
                tvTakeOffCity.setText(bean.getData().getDepAirport().getName() + bean.getData().getDepAirport().getTerminal());
                tvPunctualityRate.setText(bean.getData().getFiducialInfo().getRate());
                tvEndCity.setText(bean.getData().getArrAirport().getName() + bean.getData().getArrAirport().getTerminal());
                tvStartCity.setText(bean.getData().getDepAirport().getName() + bean.getData().getDepAirport().getTerminal());
                //航空logo
                //查找资源id
                int imageid = BaseApplication.getInstance().getResources().getIdentifier("image" + bean.getData().getAirlineCode().toLowerCase(), "mipmap", BaseApplication.getInstance().getPackageName());
                //加载到界面
                ivLogo.setImageResource(imageid);
            }

            @Override
            public void onFailure(String fail) {
                // Leaves bean as it was, so the cabin-map click stays inert and add-trip fails
                // into its catch.
                scFlightData.setVisibility(View.GONE);
                rlNotData.setVisibility(View.VISIBLE);
            }
        });
        //获取客机舱位信息

        FlightModel.getInstant().getPlaneTicketDetail(mFlightList.getSc(), mFlightList.getEc(), getIntent().getStringExtra("date"), mFlightList.getNo(), mFlightList.getParam(), new CallBack() {
            // The age falls back to "--" when null. Add-trip later copies this view's text rather
            // than the bean's value, so the fallback is what gets saved.
            @Override
            public void onSuccess(Object info, boolean isSuccess, String msg) {
                ticketBean = (PlaneTicketBean) info;
                if (ticketBean.getData().getAge() != null) {
                    tvMachineAge.setText(ticketBean.getData().getAge());
                } else {
                    tvMachineAge.setText("--");
                }
                // The same tit value is saved as plannedFlight when the trip is added.
                tvPlannedFlight.setText(ticketBean.getData().getTit());
            }

            // Failure is ignored: the machine-age and planned-flight views keep their layout text
            // and ticketBean stays null.
            @Override
            public void onFailure(String fail) {

            }
        });
    }

    /**
     * One handler serves the three bound views, and the switch on view id chooses the action.
     */
    @OnClick({R.id.btn_add_trip, R.id.iv_back, R.id.tv_flight_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_flight_number:
                // The cabin map opens only when both responses have data and the ticket carries a
                // cabin url. Otherwise the click does nothing and shows no message. The url
                // reaches CabinMapActivity as the "url" extra.
                if (bean != null && bean.getData() != null) {
                    if (ticketBean != null && ticketBean.getData() != null && ticketBean.getData().getCabinurl() != null) {
                        Intent intent = new Intent(this, CabinMapActivity.class);
                        intent.putExtra("url", ticketBean.getData().getCabinurl());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_trip:
                // Any exception aborts the add with a failure toast. This happens when the detail
                // or ticket response has not arrived yet (bean or ticketBean is null), or when an
                // airport has fewer than three items.
                try {
                    // A failing findAll is logged and swallowed, so the list stays empty, the
                    // duplicate check finds nothing and the insert still goes ahead.
                    List<JourneyBean> dataList = new ArrayList<>();
                    //去数据库中取值 保存
                    try {
                        dataList.addAll(JourneyDao.getInstance().findAll());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        // An entry counts as a duplicate when its flight number matches this
                        // flight's number and its date equals the "date" extra. On a match the
                        // method returns before inserting, so only the duplicate toast is shown and
                        // no "refresh" event is sent.
                        if (bean.getData().getFlightNo().equals(dataList.get(i).realmGet$flightNo()) && getIntent().getStringExtra("date").equals(dataList.get(i).realmGet$date())) {
                            Toast.makeText(FlightDetailActivity.this, "行程中已有此行程，请勿重新添加!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The entry mixes four sources: codes and times from mFlightList, most fields
                    // from bean, plannedFlight from ticketBean, and dates from the "date" extra.
                    JourneyBean collectionBean = new JourneyBean();
                    collectionBean.realmSet$startCode(mFlightList.getSc());
                    collectionBean.realmSet$endCode(mFlightList.getEc());
                    collectionBean.realmSet$flightNo(bean.getData().getFlightNo());
                    collectionBean.realmSet$airlineName(bean.getData().getAirlineName());
                    collectionBean.realmSet$state(bean.getData().getState().getText());
                    collectionBean.realmSet$startCity(bean.getData().getDepAirport().getName());
                    collectionBean.realmSet$endCity(bean.getData().getArrAirport().getName());
                    //有到达时间说明时，行程结束日期顺延一天
                    if (mFlightList.getMore() != null && mFlightList.getMore().getArrTimeTxt() != null) {
                        String dateSeconds = Helper.getData(getIntent().getStringExtra("date"));
                        int endTime = Integer.valueOf(dateSeconds) + 86400;
                        collectionBean.realmSet$tripEndTime(Helper.getTimeData(String.valueOf(endTime)));
                    } else {
                        collectionBean.realmSet$tripEndTime(getIntent().getStringExtra("date"));
                    }
                    // The raw extra is stored unchanged, so later duplicate checks compare like
                    // with like.
                    collectionBean.realmSet$date(getIntent().getStringExtra("date"));
                    collectionBean.realmSet$startTime(mFlightList.getSt());
                    collectionBean.realmSet$endTime(mFlightList.getEt());
                    collectionBean.realmSet$machineAge(tvMachineAge.getText().toString());
                    collectionBean.realmSet$logo(bean.getData().getAirlineCode().toLowerCase());
                    collectionBean.realmSet$startTerminal(bean.getData().getDepAirport().getTerminal());
                    collectionBean.realmSet$endTerminal(bean.getData().getArrAirport().getTerminal());
                    // These use the same item positions as the display code in the detail
                    // callback, so the saved journey matches what the screen showed.
                    collectionBean.realmSet$counter(bean.getData().getDepAirport().getItems().get(0).getSubText());
                    collectionBean.realmSet$boardingGate(bean.getData().getDepAirport().getItems().get(1).getText());
                    collectionBean.realmSet$startWeather(bean.getData().getDepAirport().getItems().get(2).getTitle());
                    collectionBean.realmSet$startDegrees(bean.getData().getDepAirport().getItems().get(2).getText());
                    collectionBean.realmSet$turntable(bean.getData().getArrAirport().getItems().get(0).getText());
                    collectionBean.realmSet$ArrivalPort(bean.getData().getArrAirport().getItems().get(1).getText());
                    collectionBean.realmSet$endWeather(bean.getData().getArrAirport().getItems().get(2).getTitle());
                    collectionBean.realmSet$endDegrees(bean.getData().getArrAirport().getItems().get(2).getText());
                    collectionBean.realmSet$flightNumber(bean.getData().getPlaneModel());
                    collectionBean.realmSet$mileage(bean.getData().getDistance());
                    collectionBean.realmSet$travelTime(bean.getData().getDuration());
                    collectionBean.realmSet$punctualityRate(bean.getData().getFiducialInfo().getRate());
                    collectionBean.realmSet$plannedFlight(ticketBean.getData().getTit());
                    // The success toast and the "refresh" event come only after insert returns. If
                    // insert throws, the catch shows the failure toast and no event is posted.
                    JourneyDao.getInstance().insert(collectionBean);
                    Toast.makeText(FlightDetailActivity.this, "已为您添加至行程中！", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("refresh");
                } catch (Exception e) {
                    Toast.makeText(FlightDetailActivity.this, "添加失败!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns a PresenterLoder whose factory builds a new MainPresenter each time create() is
     * called.
     */
    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<MainPresenter>(this,
                new PresenterFactory<MainPresenter>() {
                    @Override
                    public MainPresenter create() {
                        return new MainPresenter();
                    }
                });
    }

    /**
     * Maps progress to bar alpha by dividing by 100, so progress 50 gives 0.5. It rebuilds the
     * inherited mImmersionBar with the status and navigation color transforms, applied to the
     * toolbar as well.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float alpha = progress / 100f;
        mImmersionBar.statusBarColorTransform(R.color.select_color).navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar).barAlpha(alpha).init();
    }

    /**
     * The empty touch callbacks exist only to satisfy SeekBar.OnSeekBarChangeListener, because
     * only progress changes matter here.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
