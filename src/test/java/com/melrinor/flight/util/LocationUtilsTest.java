/*
 * Drives MainActivity's location flow with Robolectric's permission shadows and reads the result
 * through SpUtil under the key "cuttent_city". When all three permissions are granted before
 * setup, idling the looper is enough for a city to be saved. Without them, the activity's last
 * permission request must list exactly PERMISSIONS and nothing is saved. Feeding a granted result
 * back through onRequestPermissionsResult then leads to the city being saved.
 */
package com.melrinor.flight.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.melrinor.flight.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Location on the main screen: with the permissions held the located city is stored under
 * "cuttent_city"; without them they are requested, and a grant starts location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    /**
     * The order matters, because assertArrayEquals compares the requested array element by
     * element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void grantedStoresCity() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the activity is built means its permission check passes from the start.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("厦门", SpUtil.getParam(app, "cuttent_city", ""));
    }

    @Test
    public void requestThenGrantStoresCity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric shows no dialog. It records the request, whose requestCode has to be passed
        // back with the result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // "" is the default SpUtil returns when nothing is stored, so no city is saved before the
        // grant.
        assertEquals("", SpUtil.getParam(activity, "cuttent_city", ""));

        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // The shadow grant above and the result delivered here both report the permissions as
        // granted, in the same order as the request.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        // Runs the work posted after the grant, so the city is stored before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("厦门", SpUtil.getParam(activity, "cuttent_city", ""));
    }
}
