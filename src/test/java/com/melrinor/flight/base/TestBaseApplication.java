package com.melrinor.flight.base;

import android.provider.Settings;

/**
 * Robolectric's application in tests (found by the "Test" prefix): the device gets an ANDROID_ID,
 * which a real device always has and Robolectric leaves unset, for Helper.getIMEI.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so code inside BaseApplication.onCreate still sees no ID.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }
}
