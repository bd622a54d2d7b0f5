/*
 * Runs the query tab's route page end to end inside MainActivity. page digs the SelectCityFragment
 * out of the query fragment's child manager. assertSide checks one side of the route: the airport
 * text, its code tag and the city tag. Each picker screen is built from the intent MainActivity
 * recorded, and its result intent is handed back with receiveResult. The order matters: the swap
 * puts Beijing on the departure side, so picking Beijing as arrival makes both sides equal, which
 * the query button then refuses.
 */
package com.melrinor.flight.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.SortModel;
import com.melrinor.flight.view.activity.CitySelectActivity;
import com.melrinor.flight.view.activity.DateSelectActivity;
import com.melrinor.flight.view.activity.MainActivity;
import com.melrinor.flight.view.view.PinyinComparator;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Default route, swap, same-city refusal, and a city and a date picked in their screens landing in
 * the route page of the query tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityFragmentTest {

    @Test
    public void defaultsSwapSameCityAndPickers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An extra idle lets the query tab's child fragments attach before page looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(main, SelectCityFragment.class).getView();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertSide(page, R.id.tv_start_city, R.id.tv_set_out, "厦门高崎", "XMN", "厦门");
        assertSide(page, R.id.tv_end_city, R.id.tv_arrive, "北京首都", "PEK", "北京");
        // The tag holds the bare date, while the text adds a weekday after it.
        assertEquals(today, page.findViewById(R.id.tv_trip).getTag());
        assertTrue(text(page, R.id.tv_trip).matches(today + " 周[日一二三四五六]"));

        click(page, R.id.ll_switch_city);
        assertSide(page, R.id.tv_start_city, R.id.tv_set_out, "北京首都", "PEK", "北京");
        assertSide(page, R.id.tv_end_city, R.id.tv_arrive, "厦门高崎", "XMN", "厦门");

        // Arrival picked in the airport list (hot cities first): Beijing, the same as departure.
        click(page, R.id.ll_end_city);
        // Building CitySelectActivity from the recorded intent gives the picker the same extras
        // MainActivity sent.
        Intent pick = shadowOf(main).getNextStartedActivity();
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.lv_city);
        // Row 0 starts with the hot-city section letter, the same one used in the SortModel below.
        assertTrue(list.getItemAtPosition(0).toString().startsWith("热"));
        SortModel hot = new SortModel("热", "北京", "北京首都", "PEK");
        // A model compared with itself must give 0 from the comparator.
        assertEquals(0, new PinyinComparator().compare(hot, hot));
        // Walks the rows from the top until one mentions the arrival airport; the position found
        // is the one clicked.
        int at = 0;
        while (!list.getItemAtPosition(at).toString().contains("北京首都")) {
            at++;
        }
        list.performItemClick(null, at, at);
        assertTrue(cities.isFinishing());
        // Delivers the picker's result intent to MainActivity as if the picker had returned, and
        // the idle lets the page update.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertSide(page, R.id.tv_end_city, R.id.tv_arrive, "北京首都", "PEK", "北京");

        // Clears earlier launches, so the null check below sees only what the refused query would
        // have started.
        shadowOf(main).clearNextStartedActivities();
        click(page, R.id.btn_query);
        assertEquals("不允许出发城市与到达城市相同", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(page, R.id.tv_trip);
        pick = shadowOf(main).getNextStartedActivity();
        // DatePicker months are zero-based, so month 0 in the updateDate call is January.
        DateSelectActivity dates = Robolectric.buildActivity(DateSelectActivity.class, pick).setup().get();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(2030, 0, 15);
        click(dates.getWindow().getDecorView(), R.id.btn_ok);
        assertTrue(dates.isFinishing());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-01-15", page.findViewById(R.id.tv_trip).getTag());
        // After a pick the text has two spaces before the weekday, while the initial text matched
        // with one.
        assertEquals("2030-01-15  周二", text(page, R.id.tv_trip));
    }

    /** The page of the query tab's pager that has the given type. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The target lives in the QueryFragment's child manager, so only that manager's fragments
        // are searched for the type.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof QueryFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return type.cast(page);
                    }
                }
            }
        }
        // Reached when there is no QueryFragment or none of its pages has the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Drains the looper after the click so queued work runs before the caller's next check.
     */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The airport view holds the airport name as text and the code as tag; the city view holds
     * only the city name as tag.
     */
    private static void assertSide(View page, int airport, int city, String name, String code, String cityName) {
        assertEquals(name, text(page, airport));
        assertEquals(code, page.findViewById(airport).getTag());
        assertEquals(cityName, page.findViewById(city).getTag());
    }
}
