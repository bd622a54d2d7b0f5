// Part of the Baidu location SDK stand-in; LocationClient.java says what it is.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
