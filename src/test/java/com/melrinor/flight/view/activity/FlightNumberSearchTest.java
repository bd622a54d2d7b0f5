/*
 * Runs the flight-number search end to end under Robolectric against a FlightServer on port 18080.
 * query types a number into the FlightNumberFragment page of a fresh MainActivity, taps query, and
 * builds NoFlightListActivity from whatever intent was started. The tests check that an empty
 * number is refused with a toast and that the list shows the server's data. They also check that
 * the detail screen fills in, adds a trip only once through JourneyDao while posting a String
 * event on EventBus, and starts the cabin-map URL. row, waitFor, click, page and text come from
 * the other test classes.
 */
package com.melrinor.flight.view.activity;

import static com.melrinor.flight.view.activity.FlightSearchTest.row;
import static com.melrinor.flight.view.activity.FlightSearchTest.waitFor;
import static com.melrinor.flight.view.fragment.SelectCityFragmentTest.click;
import static com.melrinor.flight.view.fragment.SelectCityFragmentTest.page;
import static com.melrinor.flight.view.fragment.SelectCityFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.view.fragment.FlightNumberFragment;

import flightserver.FlightServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Flight-number query -> list -> detail (machine age, add trip, cabin map), against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightNumberSearchTest {
    /**
     * Started once for the class and shared by both tests.
     */
    private static FlightServer server;
    /**
     * The last String posted on EventBus while this test object was registered.
     */
    private String event;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlightServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        this.event = event;
    }

    @Test
    public void emptyNumberIsRefusedAndNumberListsItsFlights() throws Exception {
        NoFlightListActivity list = query("");
        // An empty number starts no activity, so query returns null.
        assertNull(list);
        assertEquals("请输入航班号", ShadowToast.getTextOfLatestToast());

        list = query("MF8101");
        View row = row(list, "MF8101");
        // The same id tv_start_city is read in two scopes: the screen header holds the route's
        // city, and the row holds the departure airport text.
        View root = list.getWindow().getDecorView();
        assertEquals("厦门", text(root, R.id.tv_start_city));
        assertEquals("北京", text(root, R.id.tv_end_city));
        assertEquals("厦门高崎T3", text(row, R.id.tv_start_city));
        // getCreatedFromResId gives the drawable resource that the row's logo ImageView was set
        // from.
        assertEquals(R.mipmap.imagemf, shadowOf(((ImageView) row.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailAddsNextDayTripOnceAndOpensCabinMap() throws Exception {
        NoFlightListActivity list = query("CZ3736");
        row(list, "CZ3736").performClick();
        // Robolectric records started intents without launching them, so the detail activity is
        // built from the intent the row click fired.
        NoFlightDetailActivity detail = Robolectric.buildActivity(NoFlightDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        // Waits for both fields, because the detail data comes from the server some time after
        // setup.
        waitFor(() -> text(root, R.id.tv_planned_flight).length() > 0 && text(root, R.id.tv_airline_company).length() > 0);
        assertEquals("南方航空", text(root, R.id.tv_airline_company));
        assertEquals("11.4年", text(root, R.id.tv_machine_age));
        assertEquals("1738km", text(root, R.id.tv_mileage_of_flight));
        assertEquals("02:55", text(root, R.id.tv_planned_flight));

        // the same flight saved for yesterday does not block today's
        Calendar date = Calendar.getInstance();
        // date now holds yesterday. It is moved forward a day at a time below to check the saved
        // trip.
        date.add(Calendar.DATE, -1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JourneyBean yesterday = new JourneyBean();
        yesterday.realmSet$flightNo("CZ3736");
        yesterday.realmSet$date(day.format(date.getTime()));
        JourneyDao.getInstance().insert(yesterday);
        // Registered only around the first add-trip click, so event can only come from that click.
        EventBus.getDefault().register(this);
        try {
            click(root, R.id.btn_add_trip);
            assertEquals("refresh", event);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The second click is refused because a trip for this flight today now exists.
        click(root, R.id.btn_add_trip);
        assertEquals("行程中已有此行程，请勿重新添加!", ShadowToast.getTextOfLatestToast());
        List<JourneyBean> trips = JourneyDao.getInstance().findAll();
        // The inserted row for yesterday plus today's trip make two rows, and the new trip is at
        // index 1.
        assertEquals(2, trips.size());
        date.add(Calendar.DATE, 1);
        // One day after yesterday is today: the trip's date is the query day.
        assertEquals(day.format(date.getTime()), trips.get(1).realmGet$date());
        date.add(Calendar.DATE, 1);
        // One more day gives tomorrow, so this flight's trip is saved as ending on the next day.
        assertEquals(day.format(date.getTime()), trips.get(1).realmGet$tripEndTime());
        assertEquals("02:55", trips.get(1).realmGet$plannedFlight());

        click(root, R.id.tv_flight_number);
        // The cabin-map URL is made from the local server address on port 18080 and the flight
        // number.
        assertEquals("http://127.0.0.1:18080/cabin/CZ3736.html", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
    }

    /** Types the number in the query tab's flight-number page and taps query; the list opened, if any. */
    private static NoFlightListActivity query(String no) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Intents started during setup are cleared, so getNextStartedActivity below returns only
        // the one the query tap fires.
        shadowOf(main).clearNextStartedActivities();
        View page = page(main, FlightNumberFragment.class).getView();
        ((EditText) page.findViewById(R.id.et_flight)).setText(no);
        click(page, R.id.btn_query);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Null when the tap started nothing, as for the refused empty number.
        return intent == null ? null : Robolectric.buildActivity(NoFlightListActivity.class, intent).setup().get();
    }
}
