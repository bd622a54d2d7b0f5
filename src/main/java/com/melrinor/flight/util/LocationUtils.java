/*
 * Wraps the location client. The constructor builds it on the application context, asks for
 * address data, registers a listener that forwards every BDLocation to the caller's
 * LocationListener, and starts it, so updates begin as soon as the object exists.
 */
package com.melrinor.flight.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrinor.flight.base.BaseApplication;

/**
 * Starts the location client on creation and hands each fix to the given listener.
 */
public class LocationUtils {

    private LocationClient mLocationClient;

    public LocationUtils(final LocationListener listener) {
        // Using the application context means the client holds no reference to a screen.
        mLocationClient = new LocationClient(BaseApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        // 需要地址信息，否则定位结果中没有城市
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                listener.onLocationListener(location);
            }
        });
        // start comes after the option and the listener are set, so the first fix already reaches
        // the listener and carries an address.
        mLocationClient.start();
    }

    /**
     * 定位结果回调
     */
    public interface LocationListener {
        void onLocationListener(BDLocation location);
    }
}
