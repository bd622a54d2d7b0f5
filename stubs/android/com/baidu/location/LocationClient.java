/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that is not
 * served here. It has only what LocationUtils and MainActivity use: LocationClient(Context),
 * setLocOption, registerLocationListener, start; LocationClientOption.setIsNeedAddress;
 * BDAbstractLocationListener.onReceiveLocation; BDLocation.getCity. After start() the client
 * delivers one fix on the main thread; its city (only when the address is requested) is the
 * system property "baidu.location.city", default "厦门".
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public LocationClient(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    /**
     * Posts one fix to every registered listener.
     */
    public void start() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation();
                if (mOption.isNeedAddress()) {
                    location.setCity(System.getProperty("baidu.location.city", "厦门"));
                }
                for (BDAbstractLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
