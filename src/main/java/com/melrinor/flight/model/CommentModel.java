/*
 * Builds a signed parameter map for an ad-information request, passes it to the inherited
 * apiStores and addSubscription, and reports the reply through the caller's CallBack. One lazily
 * created instance and one static timestamp formatter are shared by all calls. The timestamp,
 * channel and ad type all feed the signature, which is computed last.
 */
package com.melrinor.flight.model;

import com.melrinor.flight.base.BaseApplication;
import com.melrinor.flight.base.BaseModel;
import com.melrinor.flight.bean.AdTypeBean;
import com.melrinor.flight.util.MD5Util;
import com.melrinor.flight.util.rxjava.ApiCallback;
import com.melrinor.flight.util.rxjava.SubscriberCallBack;
import com.umeng.analytics.AnalyticsConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CommentModel extends BaseModel implements ICommentModel{
    private static CommentModel commentModel = null;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CommentModel() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CommentModel getInstant(){
        if (commentModel == null){
            commentModel = new CommentModel();
        }
        return commentModel;
    }

    @Override
    public void getAdType(String adType, final CallBack callBack) {
        Map<String, String> tMap = new HashMap<>();
        try {
            tMap.put("f","adsense");
            tMap.put("h","getAdInfo");
            tMap.put("v","1");
            // Channel name read from Umeng's analytics config for the running application.
            tMap.put("market", AnalyticsConfig.getChannel(BaseApplication.getInstance()));
            tMap.put("adType",adType);
            tMap.put("appkey","YOUR_APP_KEY");
            tMap.put("t",timeFormat.format(Calendar.getInstance().getTime()));
            // Put last so the signature covers every parameter above; a key added after this line
            // would be sent without being signed.
            tMap.put("sign",MD5Util.getSignature(MD5Util.getSign(tMap),"YOUR_SIGN_SECRET"));
            addSubscription(apiStores.getAdType(tMap),new SubscriberCallBack<>(new ApiCallback<AdTypeBean>() {
                @Override
                public void onSuccess(AdTypeBean bean) {
                    // Only code 200 reaches onSuccess, with isSuccess true; any other code, e.g.
                    // 500, goes to onFailure with the server's message.
                    if (bean.getCode()== 200){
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
            // Exceptions while building the map or subscribing are only printed, so the caller's
            // callback is never invoked in that case.
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
