/*
 * Launches MainActivity and checks that the pager opens on index 0 with the query tab's title
 * present. It then taps the bottom bar's second child and idles the looper. After that it expects
 * page 1, the bar's selection moved to entry 1, and the trip tab's title inflated.
 */
package com.melrinor.flight.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.melrinor.flight.R;
import com.melrinor.flight.view.view.HomeBottomNavigate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen starts on the query tab, and the bottom bar switches to the trip tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnQueryTabAndBarSwitchesToTrips() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = (ViewPager) activity.findViewById(R.id.mViewPage);
        HomeBottomNavigate bar = (HomeBottomNavigate) activity.findViewById(R.id.mHomeBottomNavigate);
        assertEquals(0, tabs.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.tv_query_title));

        // Child index 1 of the bar is the trip entry. The looper is drained so the queued page
        // switch runs before the checks.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(bar.isSelected(1));
        assertNotNull(activity.findViewById(R.id.tv_trip_title));
    }
}
