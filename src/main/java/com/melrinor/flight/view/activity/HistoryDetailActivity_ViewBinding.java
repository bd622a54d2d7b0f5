/*
 * Connects the activity's annotated fields and click method to views in its layout and later
 * disconnects them. The constructor looks up each id in the given root view and assigns it to the
 * matching field of the target, then wires iv_back to onViewClicked. unbind reverses this once,
 * nulling every field and removing the click listener. The instance holds the target and the back
 * view between the two calls, so unbind must come after construction and only once.
 */
package com.melrinor.flight.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrinor.flight.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HistoryDetailActivity target;

  /**
   * Kept so unbind can detach the listener installed on the back view.
   */
  private View viewIvBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every binding is required: Utils.findRequiredViewAsType throws an IllegalStateException naming
   * the field when an id is absent from source or the view has another class, so a layout change
   * that drops or retypes one of these ids fails here rather than later.
   */
  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source)
  {
    this.target = target;

    // Reused for the one view that carries a click binding.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvAirlineCompany = Utils.findRequiredViewAsType(source, R.id.tv_airline_company, "field 'tvAirlineCompany'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvFlightState = Utils.findRequiredViewAsType(source, R.id.tv_flight_state, "field 'tvFlightState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    target.tvStartCode = Utils.findRequiredViewAsType(source, R.id.tv_start_code, "field 'tvStartCode'", TextView.class);
    target.tvEndCode = Utils.findRequiredViewAsType(source, R.id.tv_end_code, "field 'tvEndCode'", TextView.class);
    target.tvPunctualityRate = Utils.findRequiredViewAsType(source, R.id.tv_punctuality_rate, "field 'tvPunctualityRate'", TextView.class);
    target.tvFlightTime = Utils.findRequiredViewAsType(source, R.id.tv_flight_time, "field 'tvFlightTime'", TextView.class);
    target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
    target.tvTakeOffCity = Utils.findRequiredViewAsType(source, R.id.tv_take_off_city, "field 'tvTakeOffCity'", TextView.class);
    target.tvArriveCity = Utils.findRequiredViewAsType(source, R.id.tv_arrive_city, "field 'tvArriveCity'", TextView.class);
    target.tvTakeOffCode = Utils.findRequiredViewAsType(source, R.id.tv_take_off_code, "field 'tvTakeOffCode'", TextView.class);
    target.tvArriveCode = Utils.findRequiredViewAsType(source, R.id.tv_arrive_code, "field 'tvArriveCode'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.tvBoardingGate = Utils.findRequiredViewAsType(source, R.id.tv_boarding_gate, "field 'tvBoardingGate'", TextView.class);
    target.tvStartWeather = Utils.findRequiredViewAsType(source, R.id.tv_start_weather, "field 'tvStartWeather'", TextView.class);
    target.tvStartDegrees = Utils.findRequiredViewAsType(source, R.id.tv_start_degrees, "field 'tvStartDegrees'", TextView.class);
    target.tvEndWeather = Utils.findRequiredViewAsType(source, R.id.tv_end_weather, "field 'tvEndWeather'", TextView.class);
    target.tvArrivalPort = Utils.findRequiredViewAsType(source, R.id.tv_arrival_port, "field 'tvArrivalPort'", TextView.class);
    target.tvTurntable = Utils.findRequiredViewAsType(source, R.id.tv_turntable, "field 'tvTurntable'", TextView.class);
    target.tvEndDegrees = Utils.findRequiredViewAsType(source, R.id.tv_end_degrees, "field 'tvEndDegrees'", TextView.class);
    target.tvMachineAge = Utils.findRequiredViewAsType(source, R.id.tv_machine_age, "field 'tvMachineAge'", TextView.class);
    target.tvMileageOfFlight = Utils.findRequiredViewAsType(source, R.id.tv_mileage_of_flight, "field 'tvMileageOfFlight'", TextView.class);
    target.tvPlannedFlight = Utils.findRequiredViewAsType(source, R.id.tv_planned_flight, "field 'tvPlannedFlight'", TextView.class);
    target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvExecution = Utils.findRequiredViewAsType(source, R.id.tv_execution, "field 'tvExecution'", TextView.class);
    target.scFlightData = Utils.findRequiredViewAsType(source, R.id.sc_flight_data, "field 'scFlightData'", ScrollView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    // The description names the method, so a missing iv_back reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // re-enabled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so any use of them after
    // unbind throws NullPointerException.
    target.mToolbar = null;
    target.tvTitleName = null;
    target.tvAirlineCompany = null;
    target.tvState = null;
    target.tvFlightState = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartCity = null;
    target.tvEndCity = null;
    target.tvStartCode = null;
    target.tvEndCode = null;
    target.tvPunctualityRate = null;
    target.tvFlightTime = null;
    target.tvTravelTime = null;
    target.tvTakeOffCity = null;
    target.tvArriveCity = null;
    target.tvTakeOffCode = null;
    target.tvArriveCode = null;
    target.tvCounter = null;
    target.tvBoardingGate = null;
    target.tvStartWeather = null;
    target.tvStartDegrees = null;
    target.tvEndWeather = null;
    target.tvArrivalPort = null;
    target.tvTurntable = null;
    target.tvEndDegrees = null;
    target.tvMachineAge = null;
    target.tvMileageOfFlight = null;
    target.tvPlannedFlight = null;
    target.tvFlightNumber = null;
    target.ivLogo = null;
    target.tvExecution = null;
    target.scFlightData = null;
    target.rlNotData = null;

    // The listener is removed because it captures target and would otherwise keep calling
    // onViewClicked on it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
