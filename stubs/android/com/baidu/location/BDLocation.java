// Part of the Baidu location SDK stand-in; LocationClient.java says what it is.
package com.baidu.location;

public class BDLocation {

    private String mCity;

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
