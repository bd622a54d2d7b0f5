/*
 * Retrofit service built in BaseModel. Each method is a GET on the relative path api, with every
 * query parameter taken from the map. The Rx call adapter returns an Observable that sends the
 * request when subscribed and emits the reply parsed into the return type's bean.
 */
package com.melrinor.flight.util;

import com.melrinor.flight.bean.AdTypeBean;
import com.melrinor.flight.bean.FlightDetailBean;
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.bean.MachineAgeBean;
import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.bean.PlaneTicketBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The flight API. Every call is the same endpoint; the "f" and "h" parameters pick the handler.
 */
public interface ApiStores {

    /**
     * Only the map's entries reach the server; the method name does not. Two methods given the
     * same map therefore hit the same handler and differ only in how the reply is parsed.
     */
    @GET("api")
    Observable<FlightListBean> getFlightList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<NoFlightListBean> getNoFlightList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<PlaneTicketBean> getPlaneTicketDetail(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<MachineAgeBean> getMachineAge(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<FlightDetailBean> getFlightDetail(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<AdTypeBean> getAdType(@QueryMap Map<String, String> params);
}
