/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that is not
 * served here. It has only what LocationUtils and MainActivity use: LocationClient(Context),
 * setLocOption, registerLocationListener, start; LocationClientOption.setIsNeedAddress;
 * BDAbstractLocationListener.onReceiveLocation; BDLocation.getCity. After start() the client
 * delivers one fix on the main thread; its city (only when the address is requested) is the
 * system property "baidu.location.city", default "厦门".
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
