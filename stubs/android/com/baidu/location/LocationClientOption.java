// Part of the Baidu location SDK stand-in; LocationClient.java says what it is.
package com.baidu.location;

public class LocationClientOption {

    private boolean mNeedAddress;

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    boolean isNeedAddress() {
        return mNeedAddress;
    }
}
