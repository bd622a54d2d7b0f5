/*
 * Wires a NoFlightDetailActivity's view fields and click handlers to the views of its layout
 * through ButterKnife, and undoes that wiring in unbind. The constructor looks up each required
 * view under the source view, casts it to the field's type and stores it on the target. Three
 * views also get debouncing click listeners that all forward to target.onViewClicked. The binding
 * keeps the target and those three clickable views so that unbind can null every field and detach
 * the listeners. unbind works once; a second call throws IllegalStateException.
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

public class NoFlightDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared, which unbind checks
   * first.
   */
  private NoFlightDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the tv_flight_number view.
   */
  private View view2131296531;

  /**
   * Kept only so unbind can remove the click listener set on the iv_back view.
   */
  private View view2131296360;

  /**
   * Kept only so unbind can remove the click listener set on the btn_add_trip view.
   */
  private View view2131296293;

  @UiThread
  public NoFlightDetailActivity_ViewBinding(NoFlightDetailActivity target) {
    // Searches the activity's whole window from its decor view, so the activity's content must
    // already be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoFlightDetailActivity_ViewBinding(final NoFlightDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message uses the quoted field description
    // if the id is missing under source or the view has another type.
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
    // This view both fills a field and takes a click listener, so it is found once as a plain View
    // and then cast separately, and its description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_flight_number, "field 'tvFlightNumber' and method 'onViewClicked'");
    target.tvFlightNumber = Utils.castView(view, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
    view2131296531 = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, which has to tell the views apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    target.scFlightData = Utils.findRequiredViewAsType(source, R.id.sc_flight_data, "field 'scFlightData'", ScrollView.class);
    // iv_back has no field on the target; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_trip, "method 'onViewClicked'");
    view2131296293 = view;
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
    NoFlightDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the guard above.
    this.target = null;

    // Dropping the view references lets the activity stop holding views of a layout it no longer
    // uses.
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
    target.rlNotData = null;
    target.scFlightData = null;

    // Each listener is an anonymous class that captures target, so it is detached before the view
    // reference is dropped.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
  }
}
