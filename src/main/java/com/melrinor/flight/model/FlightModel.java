/*
 * Issues five flight queries to a remote API: route search, flight-number search, ticket detail,
 * and two requests with the same handler value that differ by one extra parameter and by the
 * endpoint and bean they use. Each method fills a fresh map with fixed routing keys, a timestamp,
 * device identity, uid "0", its own query fields and the app key, then signs the map last and
 * hands the call to the inherited addSubscription. Replies come back through SubscriberCallBack
 * and are mapped onto the caller's CallBack by response code. One lazily created instance and one
 * static timestamp formatter serve every call.
 */
package com.melrinor.flight.model;

import android.os.Build;

import com.melrinor.flight.base.BaseModel;
import com.melrinor.flight.bean.FlightDetailBean;
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.bean.MachineAgeBean;
import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.bean.PlaneTicketBean;
import com.melrinor.flight.util.Helper;
import com.melrinor.flight.util.MD5Util;
import com.melrinor.flight.util.rxjava.ApiCallback;
import com.melrinor.flight.util.rxjava.SubscriberCallBack;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 航班查询Model层实现
 */

public class FlightModel extends BaseModel implements IFlightModel{

    /**
     * Single shared instance.
     */
    private static FlightModel flightModel = null;
    /**
     * Shared by all five requests; it formats the device's current time to the second, in the
     * default time zone.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private FlightModel() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FlightModel getInstant(){
        if (flightModel == null){
            flightModel = new FlightModel();
        }
        return flightModel;
    }

    /**
     * Route search: sends the two city values and the date, and the reply is parsed as
     * FlightListBean.
     */
    @Override
    public void getFlightList(String scty, String ecty, String date, final CallBack callBack) {
        // A new map per call, so parameters from one request never leak into another.
        HashMap<String,String> tMap = new HashMap<>();
        try {
            tMap.put("f","flight");
            tMap.put("h","searchInfo");
            tMap.put("v","1");
            // Stamped when the request is built, not when it is sent.
            tMap.put("t",timeFormat.format(Calendar.getInstance().getTime()));
            // Device identity, from the IMEI helper, the model name and the Android release
            // string, is sent with every request in this class.
            tMap.put("imei", Helper.getIMEI());
            tMap.put("model",Build.MODEL);
            tMap.put("osVer",Build.VERSION.RELEASE);
            tMap.put("scty",scty);
            tMap.put("ecty",ecty);
            // Every request in this class sends uid as the fixed string "0".
            tMap.put("uid","0");
            tMap.put("date",date);
            tMap.put("appkey","YOUR_APP_KEY");
            // Put last so the signature covers every parameter above; a key added after this line
            // would be sent without being signed.
            tMap.put("sign", MD5Util.getSignature(MD5Util.getSign(tMap),"YOUR_SIGN_SECRET"));
            addSubscription(apiStores.getFlightList(tMap),new SubscriberCallBack<>(new ApiCallback<FlightListBean>() {
                @Override
                public void onSuccess(FlightListBean bean) {
                    // Only code 200 reaches onSuccess, with isSuccess true; any other code goes to
                    // onFailure with the server's message.
                    if(bean.getCode() == 200){
                        callBack.onSuccess(bean,true,bean.getMessage());
                    }else{
                        callBack.onFailure(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Transport or parse failure: only the message is forwarded, and the numeric
                    // code is dropped.
                    callBack.onFailure(msg);
                }

                // Nothing runs on completion; the outcome is reported only from onSuccess or
                // onFailure.
                @Override
                public void onCompleted() {

                }
            }));
        } catch (JSONException e) {
            // Exceptions while building or subscribing are only printed, so the caller's callback
            // is never invoked in that case.
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Flight-number search: same scaffolding as the route search, but it sends no city values,
     * uses the searchFlightNumInfo handler and parses into NoFlightListBean.
     */
    @Override
    public void getFlightList(String no, String date, final CallBack callBack) {
        HashMap<String,String> tMap = new HashMap<>();
        try {
            tMap.put("f","flight");
            tMap.put("h","searchFlightNumInfo");
            tMap.put("v","1");
            tMap.put("t",timeFormat.format(Calendar.getInstance().getTime()));
            tMap.put("imei",Helper.getIMEI());
            tMap.put("model",Build.MODEL);
            tMap.put("osVer",Build.VERSION.RELEASE);
            tMap.put("no",no);
            tMap.put("date",date);
            tMap.put("uid","0");
            tMap.put("appkey","YOUR_APP_KEY");
            tMap.put("sign", MD5Util.getSignature(MD5Util.getSign(tMap),"YOUR_SIGN_SECRET"));
            addSubscription(apiStores.getNoFlightList(tMap),new SubscriberCallBack<>(new ApiCallback<NoFlightListBean>() {
                @Override
                public void onSuccess(NoFlightListBean bean) {
                    if(bean.getCode() == 200){
                        callBack.onSuccess(bean,true,bean.getMessage());
                    }else{
                        callBack.onFailure(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    callBack.onFailure(msg);
                }

                @Override
                public void onCompleted() {

                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ticket detail: combines the route and number fields with detailParam and parses into
     * PlaneTicketBean.
     */
    @Override
    public void getPlaneTicketDetail(String scty, String ecty, String date, String no, String detailParam, final CallBack callBack) {
        HashMap<String,String> tMap = new HashMap<>();
        try {
            tMap.put("f","flight");
            tMap.put("h","getTicketInfo");
            tMap.put("v","1");
            tMap.put("t",timeFormat.format(Calendar.getInstance().getTime()));
            tMap.put("imei",Helper.getIMEI());
            tMap.put("model",Build.MODEL);
            tMap.put("osVer",Build.VERSION.RELEASE);
            tMap.put("no",no);
            tMap.put("date",date);
            tMap.put("uid","0");
            tMap.put("scty",scty);
            tMap.put("ecty",ecty);
            // Percent-encoded before signing, so the signature covers the encoded form; for
            // example "a b&c" is sent as "a+b%26c". A null detailParam makes encode throw
            // NullPointerException, which the catch below prints, and no callback follows.
            tMap.put("detailParam", URLEncoder.encode(detailParam,"UTF-8"));
            tMap.put("appkey","YOUR_APP_KEY");
            tMap.put("sign",MD5Util.getSignature(MD5Util.getSign(tMap),"YOUR_SIGN_SECRET"));
            addSubscription(apiStores.getPlaneTicketDetail(tMap),new SubscriberCallBack<>(new ApiCallback<PlaneTicketBean>() {
                @Override
                public void onSuccess(PlaneTicketBean bean) {
                    if(bean.getCode() == 200){
                        callBack.onSuccess(bean,true,bean.getMessage());
                    }else{
                        callBack.onFailure(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    callBack.onFailure(msg);
                }

                @Override
                public void onCompleted() {

                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The scty and ecty arguments are sent under the sifCode and eifCode keys; the request uses
     * the same handler value as getFlightDetail but goes to its own endpoint and parses into
     * MachineAgeBean.
     */
    @Override
    public void getMachineAge(String scty, String ecty, String date, String no, final CallBack callBack) {
        HashMap<String,String> tMap = new HashMap<>();
        try {
            tMap.put("f","flight");
            tMap.put("h","getDynamic");
            tMap.put("v","1");
            tMap.put("t",timeFormat.format(Calendar.getInstance().getTime()));
            tMap.put("imei", Helper.getIMEI());
            tMap.put("model",Build.MODEL);
            tMap.put("osVer",Build.VERSION.RELEASE);
            tMap.put("uid","0");
            tMap.put("no",no);
            tMap.put("date",date);
            tMap.put("sifCode",scty);
            // Sent only by this method; getFlightDetail sends the same keys without it, and the
            // extra key is part of what gets signed.
            tMap.put("dynamicPid","312006");
            tMap.put("eifCode",ecty);
            tMap.put("appkey","YOUR_APP_KEY");
            tMap.put("sign",MD5Util.getSignature(MD5Util.getSign(tMap),"YOUR_SIGN_SECRET"));
            addSubscription(apiStores.getMachineAge(tMap),new SubscriberCallBack<>(new ApiCallback<MachineAgeBean>() {
                @Override
                public void onSuccess(MachineAgeBean bean) {
                    if(bean.getCode() == 200){
                        callBack.onSuccess(bean,true,bean.getMessage());
                    }else{
                        callBack.onFailure(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    callBack.onFailure(msg);
                }

                @Override
                public void onCompleted() {

                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same fields as getMachineAge minus dynamicPid; the reply is parsed into FlightDetailBean.
     */
    @Override
    public void getFlightDetail(String sifCode, String eifCode, String date, String no, final CallBack callBack) {
        HashMap<String,String> tMap = new HashMap<>();
        try {
            tMap.put("f","flight");
            tMap.put("h","getDynamic");
            tMap.put("v","1");
            tMap.put("t",timeFormat.format(Calendar.getInstance().getTime()));
            tMap.put("imei",Helper.getIMEI());
            tMap.put("model",Build.MODEL);
            tMap.put("osVer",Build.VERSION.RELEASE);
            tMap.put("uid","0");
            tMap.put("no",no);
            tMap.put("date",date);
            tMap.put("sifCode",sifCode);
            tMap.put("eifCode",eifCode);
            tMap.put("appkey","YOUR_APP_KEY");
            tMap.put("sign",MD5Util.getSignature(MD5Util.getSign(tMap),"YOUR_SIGN_SECRET"));
            addSubscription(apiStores.getFlightDetail(tMap),new SubscriberCallBack<>(new ApiCallback<FlightDetailBean>() {
                @Override
                public void onSuccess(FlightDetailBean bean) {
                    if(bean.getCode() == 200){
                        callBack.onSuccess(bean,true,bean.getMessage());
                    }else{
                        callBack.onFailure(bean.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    callBack.onFailure(msg);
                }

                @Override
                public void onCompleted() {

                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            // Like the other methods, a failure here is only printed and the callback never fires.
            e.printStackTrace();
        }
    }
}
