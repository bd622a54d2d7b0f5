/*
 * Launches MainActivity, whose first tab is the query tab, and clicks that tab's iv_stock_book
 * button. After draining the main looper, it checks that the next started activity is an
 * ACTION_VIEW intent for a fixed market details URI.
 */
package com.melrinor.flight.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrinor.flight.R;
import com.melrinor.flight.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The store button of the query tab opens the store page of com.stone.bill.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryFragmentTest {

    @Test
    public void stockBookOpensStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button is found through the activity, since the query tab's view is already attached
        // after setup.
        activity.findViewById(R.id.iv_stock_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.stone.bill", intent.getDataString());
    }
}
