/*
 * Drives three parts of MainActivity: the outer pager mViewPage, the bottom bar, and the query
 * tab's inner pager mViewPager. Every click is followed by a looper idle. The test first taps the
 * bar entry that is already selected, then toggles the inner pager with its two labels. Finally it
 * calls onBackPressed twice: the first call shows the exit toast and leaves the activity running,
 * the second finishes it.
 */
package com.melrinor.flight.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Main screen: a tap on the selected tab changes nothing, the query tab's labels switch its pager,
 * and back pressed twice within 2 s exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void selectedTabQueryPagesAndDoubleBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = (ViewPager) activity.findViewById(R.id.mViewPage);
        HomeBottomNavigate bar = (HomeBottomNavigate) activity.findViewById(R.id.mHomeBottomNavigate);
        // This id differs from the outer pager's by one letter; it is the inner pager inside the
        // query tab.
        ViewPager query = (ViewPager) activity.findViewById(R.id.mViewPager);

        click(bar.getChildAt(0));
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(bar.isSelected(0));

        // tv_city selects inner page 1 and tv_flight page 0, and each tap also moves the selected
        // state between the two labels.
        click(activity.findViewById(R.id.tv_city));
        assertEquals(1, query.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_city).isSelected());
        assertFalse(activity.findViewById(R.id.tv_flight).isSelected());
        click(activity.findViewById(R.id.tv_flight));
        assertEquals(0, query.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_flight).isSelected());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.msg_app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second call comes right after the first, well inside the 2 s window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Performs the click, then drains the main looper so anything the click queued runs before the
     * next assertion.
     */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
