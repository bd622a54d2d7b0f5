/*
 * Shows the detail of one flight, keyed by the flight number, departure code, arrival code and
 * date passed in the launching Intent. initView applies a bundled font to fifteen labels, then
 * starts two requests through the FlightModel singleton. The detail reply fills the bound views,
 * or on failure the scroll area is swapped for the no-data layout; the second reply is only kept
 * in ageBean. The view fields are assigned by HistoryDetailActivity_ViewBinding, the presenter
 * comes from a loader, and seek bar movement recolours the status and navigation bars.
 */
package com.melrinor.flight.view.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.FlightDetailBean;
import com.melrinor.flight.bean.MachineAgeBean;
import com.melrinor.flight.model.CallBack;
import com.melrinor.flight.model.FlightModel;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.gyf.barlibrary.ImmersionBar;

public class HistoryDetailActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView,
        SeekBar.OnSeekBarChangeListener
{
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_airline_company)
    TextView tvAirlineCompany;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_flight_state)
    TextView tvFlightState;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_start_code)
    TextView tvStartCode;
    @BindView(R.id.tv_end_code)
    TextView tvEndCode;
    @BindView(R.id.tv_punctuality_rate)
    TextView tvPunctualityRate;
    @BindView(R.id.tv_flight_time)
    TextView tvFlightTime;
    @BindView(R.id.tv_travel_time)
    TextView tvTravelTime;
    @BindView(R.id.tv_take_off_city)
    TextView tvTakeOffCity;
    @BindView(R.id.tv_arrive_city)
    TextView tvArriveCity;
    @BindView(R.id.tv_take_off_code)
    TextView tvTakeOffCode;
    @BindView(R.id.tv_arrive_code)
    TextView tvArriveCode;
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
    @BindView(R.id.tv_arrival_port)
    TextView tvArrivalPort;
    @BindView(R.id.tv_turntable)
    TextView tvTurntable;
    @BindView(R.id.tv_end_degrees)
    TextView tvEndDegrees;
    @BindView(R.id.tv_machine_age)
    TextView tvMachineAge;
    @BindView(R.id.tv_mileage_of_flight)
    TextView tvMileageOfFlight;
    @BindView(R.id.tv_planned_flight)
    TextView tvPlannedFlight;
    @BindView(R.id.tv_flight_number)
    TextView tvFlightNumber;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_execution)
    TextView tvExecution;
    /**
     * Holds the detail layout; it is made visible when the detail request succeeds and hidden when
     * it fails, with rlNotData shown in its place.
     */
    @BindView(R.id.sc_flight_data)
    ScrollView scFlightData;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    /**
     * Latest detail reply; it is reassigned on each success and read only inside that callback.
     */
    private FlightDetailBean bean;
    private MachineAgeBean ageBean;

    /**
     * Layout this screen uses; every id bound by the generated binding must exist in it, because
     * each lookup there is required.
     */
    @Override
    protected int getResourcesId()
    {
        return R.layout.activity_history_detail;
    }

    /**
     * Reads the Intent extras startCode, endCode, date and no, so the caller must supply all of
     * them; startTime and endTime are copied straight into the time labels rather than taken from
     * the reply.
     */
    @Override
    protected void initView()
    {
        // Lets ImmersionBar adjust mToolbar for the status bar height so its content sits below
        // the bar.
        ImmersionBar.setTitleBar(this, mToolbar);
        // One Typeface instance from the asset normal.ttf is shared by the fifteen labels below;
        // Typeface.createFromAsset throws if the asset cannot be found.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "normal.ttf");
        // The flight number extra serves both as the screen title and as the last argument of both
        // requests.
        tvTitleName.setText(getIntent().getStringExtra("no"));
        tvStartCode.setTypeface(mTypeface);
        tvEndCode.setTypeface(mTypeface);
        tvCounter.setTypeface(mTypeface);
        tvTakeOffCity.setTypeface(mTypeface);
        tvEndWeather.setTypeface(mTypeface);
        tvTurntable.setTypeface(mTypeface);
        tvArriveCity.setTypeface(mTypeface);
        tvArrivalPort.setTypeface(mTypeface);
        tvExecution.setTypeface(mTypeface);
        tvEndDegrees.setTypeface(mTypeface);
        tvArriveCode.setTypeface(mTypeface);
        tvBoardingGate.setTypeface(mTypeface);
        tvTakeOffCode.setTypeface(mTypeface);
        tvStartWeather.setTypeface(mTypeface);
        tvStartDegrees.setTypeface(mTypeface);
        // Both requests take the same four extras in the order start code, end code, date, flight
        // number.
        FlightModel.getInstant().getFlightDetail(getIntent().getStringExtra("startCode"),
                getIntent().getStringExtra("endCode"),
                getIntent().getStringExtra("date"),
                getIntent().getStringExtra("no"), new CallBack()
                {
                    @Override
                    public void onSuccess(Object info, boolean isSuccess, String msg)
                    {
                        // The cast assumes FlightModel hands a FlightDetailBean to this callback;
                        // any other type throws ClassCastException.
                        bean = (FlightDetailBean) info;
                        scFlightData.setVisibility(View.VISIBLE);
                        tvAirlineCompany.setText(bean.getData().getAirlineName());
                        // The same state text goes into both tvState and tvFlightState.
                        tvState.setText(bean.getData().getState().getText());
                        tvFlightState.setText(bean.getData().getState().getText());
                        tvStartTime.setText(getIntent().getStringExtra("startTime"));
                        tvEndTime.setText(getIntent().getStringExtra("endTime"));
                        // Departure item positions are fixed: 0 gives the counter subtext, 1 the
                        // gate, 2 the weather title and temperature; each airport's item list must
                        // hold at least three entries or get throws IndexOutOfBoundsException.
                        tvCounter.setText(bean.getData().getDepAirport().getItems().get(0).getSubText());
                        tvBoardingGate.setText(bean.getData().getDepAirport().getItems().get(1).getText());
                        tvStartWeather.setText(bean.getData().getDepAirport().getItems().get(2).getTitle());
                        tvStartDegrees.setText(bean.getData().getDepAirport().getItems().get(2).getText());
                        // Arrival items use the same positions: 2 for weather and temperature, 1
                        // for the arrival port text, 0 for the turntable text.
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
                        tvMileageOfFlight.setText(bean.getData().getDistance());
                        tvFlightNumber.setText(bean.getData().getPlaneModel());
                        // City labels join airport name and terminal with no separator, so name
                        // "X" and terminal "T2" read "XT2", and a null terminal is appended as the
                        // text "null".
                        tvArriveCity.setText(bean.getData().getArrAirport().getName() +
                                bean.getData().getArrAirport().getTerminal());
                        tvTakeOffCity.setText(bean.getData().getDepAirport().getName() +
                                bean.getData().getDepAirport().getTerminal());
                        tvPunctualityRate.setText(bean.getData().getFiducialInfo().getRate());
                        tvEndCity.setText(bean.getData().getArrAirport().getName() +
                                bean.getData().getArrAirport().getTerminal());
                        tvStartCity.setText(bean.getData().getDepAirport().getName() +
                                bean.getData().getDepAirport().getTerminal());
                        // Airline logo is looked up by name, e.g. "image" + lower-case airline code
                        int resId = BaseApplication.getInstance().getResources().
                                getIdentifier("image" + bean.getData().getAirlineCode().toLowerCase()
                                        , "mipmap", BaseApplication.getInstance().getPackageName());
                        // getIdentifier returns 0 when no mipmap has the built name, and that 0 is
                        // passed to setImageResource unchanged.
                        ivLogo.setImageResource(resId);
                    }

                    @Override
                    public void onFailure(String fail)
                    {
                        // Failure only swaps visibility; the fail text is not shown anywhere.
                        scFlightData.setVisibility(View.GONE);
                        rlNotData.setVisibility(View.VISIBLE);
                    }
                });
        // This second request is independent of the first, and its result only fills ageBean;
        // no view is updated from it here.
        FlightModel.getInstant().getMachineAge(getIntent().getStringExtra("startCode"
                ), getIntent().getStringExtra("endCode"), getIntent().getStringExtra("date"),
                getIntent().getStringExtra("no"), new CallBack()
                {
                    @Override
                    public void onSuccess(Object info, boolean isSuccess, String msg)
                    {
                        // Stored only; a failure leaves ageBean at its previous value, which is
                        // null if no reply has arrived.
                        ageBean = (MachineAgeBean) info;
                    }

                    @Override
                    public void onFailure(String fail)
                    {
                    }
                });
    }

    /**
     * Only iv_back is bound to this method, and it closes the screen with finish().
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the support Loader framework a PresenterLoder whose factory builds a new MainPresenter
     * with no arguments; the type must match the MainPresenter parameter of BaseMvpActivity.
     */
    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args)
    {
        return new PresenterLoder<MainPresenter>(this, new PresenterFactory<MainPresenter>()
        {
            @Override
            public MainPresenter create()
            {
                return new MainPresenter();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Maps progress to bar alpha by dividing by 100, so with SeekBar's default maximum of 100
        // a progress of 25 gives 0.25 and 100 gives fully opaque; a larger maximum would push
        // alpha above 1.
        float alpha = progress / 100f;
        // mImmersionBar is inherited from the base class; the chain is reapplied with init() on
        // every progress change, fading the status bar toward select_color and the navigation bar
        // toward tans, with mToolbar following the same colour transform.
        mImmersionBar.statusBarColorTransform(R.color.select_color)
                .navigationBarColorTransform(R.color.tans)
                .addViewSupportTransformColor(mToolbar)
                .barAlpha(alpha)
                .init();
    }

    /**
     * Touch start and stop need no handling; only progress changes drive the bars.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
