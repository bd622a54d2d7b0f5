/*
 * Drives MainActivity under Robolectric through the trips tab: it checks the empty state, inserts
 * three journeys through JourneyDao, posts the "refresh" string on the default EventBus and then
 * reads the laid-out list. The public helpers rows, text and click are also usable from other
 * tests. Each click or state change is followed by idling the main looper, so posted work has run
 * before a view is checked. The steps must run in this order, since each acts on the rows and
 * stored journeys left by the one before.
 */
package com.melrinor.flight.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.view.activity.HistoryDetailActivity;
import com.melrinor.flight.view.activity.MainActivity;
import com.melrinor.flight.view.view.HomeBottomNavigate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Trips tab: empty state, reload on "refresh", newest first, tap opens the detail, long press and
 * tip delete, and the add button returns to the query tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TripFragmentTest {

    @Test
    public void tripsListOpenDeleteAndAdd() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        HomeBottomNavigate bar = (HomeBottomNavigate) activity.findViewById(R.id.mHomeBottomNavigate);
        // The second child of the bottom bar opens the trips tab, and click idles the looper so
        // the switch is done before the visibility checks.
        click(bar.getChildAt(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tips).getVisibility());

        JourneyDao.getInstance().insert(journey("CA1816", "2099-01-01"));
        JourneyDao.getInstance().insert(journey("MF8101", "2099-01-01"));
        JourneyDao.getInstance().insert(journey("CA1816", "2099-01-02"));
        // The list is reloaded on the "refresh" event, and idling afterwards runs whatever that
        // post queued on the main looper before the list is read.
        EventBus.getDefault().post("refresh");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data).getVisibility());
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.mRecyclerView));
        assertEquals(3, rows.size());
        // Expected order: the later-dated CA1816 (2099-01-02) on top, then MF8101, which leaves
        // the 2099-01-01 CA1816 third.
        assertEquals("CA1816", text(rows.get(0), R.id.tv_flight_number));
        assertEquals("MF8101", text(rows.get(1), R.id.tv_flight_number));

        click(rows.get(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The extras come from the top row's journey, so date is 2099-01-02 and the end code and
        // time are the fixed values set by journey().
        assertEquals("CA1816", intent.getStringExtra("no"));
        assertEquals("2099-01-02", intent.getStringExtra("date"));
        assertEquals("PEK", intent.getStringExtra("endCode"));
        assertEquals("11:00", intent.getStringExtra("endTime"));

        // performLongClick returns true only when a long-click listener took the press.
        assertTrue(rows.get(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        View tip = rows.get(0).findViewById(R.id.ic_delete);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        // Only the tapped flight and date are deleted, so CA1816 on 2099-01-01 and MF8101 remain,
        // in the order findAll returns them.
        List<JourneyBean> left = JourneyDao.getInstance().findAll();
        // the same flight on another date stays
        assertEquals(2, left.size());
        assertEquals("2099-01-01", left.get(0).realmGet$date());
        assertEquals("MF8101", left.get(1).realmGet$flightNo());
        // the row that moved up starts with its tip hidden
        View moved = rows((RecyclerView) activity.findViewById(R.id.mRecyclerView)).get(0);
        assertEquals(View.GONE, moved.findViewById(R.id.ic_delete).getVisibility());

        click(activity.findViewById(R.id.fb_add_trip));
        // The add button moves the pager back to page 0, and the bottom bar selects its first item
        // to match.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.mViewPage)).getCurrentItem());
        assertTrue(bar.isSelected(0));
        controller.destroy();
    }

    /**
     * Builds an unsaved journey in which only the flight number and date vary. tripEndTime reuses
     * the date, and the other fields are the fixed values that the intent checks expect.
     */
    private static JourneyBean journey(String no, String date) {
        JourneyBean bean = new JourneyBean();
        bean.realmSet$flightNo(no);
        bean.realmSet$date(date);
        bean.realmSet$tripEndTime(date);
        bean.realmSet$startTime("08:00");
        bean.realmSet$endTime("11:00");
        bean.realmSet$startCode("XMN");
        bean.realmSet$endCode("PEK");
        bean.realmSet$startCity("厦门");
        bean.realmSet$endCity("北京");
        bean.realmSet$logo("ca");
        return bean;
    }

    /** Lays the list out and returns its trip rows, top first. */
    public static List<View> rows(RecyclerView list) {
        // Measures with exact specs and lays out directly, so the children exist without a window
        // pass. Only rows that fit in the 1080 by 4000 pixel area are created, so a longer list
        // would return just its top rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a flight-number view, such as other item types, are left out.
            if (list.getChildAt(i).findViewById(R.id.tv_flight_number) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
