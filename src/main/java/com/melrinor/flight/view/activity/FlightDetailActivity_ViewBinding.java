/*
 * Fills FlightDetailActivity's view fields from its layout and wires the clickable views to the
 * activity. Each view is looked up by id under a root view, checked against the expected widget
 * class and stored in the matching activity field. Three views (flight number, back button and
 * add-trip button) get click listeners that all forward to the activity's onViewClicked, which
 * tells them apart by view id. The binding keeps its own references to those three views so that
 * unbind can remove their listeners. unbind undoes everything and may run only once, because it
 * uses a null target to mean the bindings are already gone.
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

public class FlightDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set in the constructor and set to null by
   * unbind, which treats null as "already unbound".
   */
  private FlightDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view. The next two fields serve
   * the same purpose.
   */
  private View tvFlightNumberView;

  private View ivBackView;

  private View btnAddTripView;

  @UiThread
  public FlightDetailActivity_ViewBinding(FlightDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    // This only works once the activity's content view has been set, because every lookup is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightDetailActivity_ViewBinding(FlightDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under the root or the view is not of the
    // given class. The quoted text names the field in that error, so a layout change that drops an
    // id fails here, during binding.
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
    // This view is both a field and a click target, so it is found once without a type and then
    // cast. That way the stored field and the listener's view are the same instance.
    View view = Utils.findRequiredView(source, R.id.tv_flight_number, "field 'tvFlightNumber' and method 'onViewClicked'");
    target.tvFlightNumber = Utils.castView(view, R.id.tv_flight_number, "field 'tvFlightNumber'", TextView.class);
    tvFlightNumberView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvExecution = Utils.findRequiredViewAsType(source, R.id.tv_execution, "field 'tvExecution'", TextView.class);
    target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    target.scFlightData = Utils.findRequiredViewAsType(source, R.id.sc_flight_data, "field 'scFlightData'", ScrollView.class);
    // The back and add-trip views are not stored on the activity. Only their listeners are bound,
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_trip, "method 'onViewClicked'");
    btnAddTripView = view;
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
    FlightDetailActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, since the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity even though the field clearing
    // below still goes through the local copy.
    this.target = null;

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
    target.rlNotData = null;
    target.scFlightData = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping the activity reachable after unbind.
    tvFlightNumberView.setOnClickListener(null);
    tvFlightNumberView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddTripView.setOnClickListener(null);
    btnAddTripView = null;
  }
}
