/*
 * Tests the route search under Robolectric with a FlightServer on port 18080, started once for the
 * class. It covers the default query from MainActivity's SelectCityFragment, the
 * FlightListActivity rows, and the FlightDetailActivity fields. It also covers adding a trip
 * through JourneyDao with a "refresh" EventBus event, the cabin-map WebView, and the no-data
 * screen when the detail request fails. Robolectric records started activities without launching
 * them, so each step reads the intent the previous screen fired and builds the next activity from
 * it. row and waitFor poll the main looper until the server's replies are shown, and
 * FlightNumberSearchTest reuses both.
 */
package com.melrinor.flight.view.activity;

import static com.melrinor.flight.view.fragment.SelectCityFragmentTest.click;
import static com.melrinor.flight.view.fragment.SelectCityFragmentTest.page;
import static com.melrinor.flight.view.fragment.SelectCityFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.melrinor.flight.R;
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.view.fragment.SelectCityFragment;

import flightserver.FlightServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Route query -> flight list -> flight detail (add trip, cabin map), against the stand-in server;
 * and the next-day rules of Helper as the list and the detail use them.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {
    /**
     * Shared by every test in the class.
     */
    private static FlightServer server;
    /**
     * Strings posted on EventBus while this test is registered, in the order they arrived.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Today in yyyy-MM-dd, the form the intents carry, computed when each test instance is
     * created.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlightServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void unregister() {
        // Runs after every test, including those that never register. greenrobot EventBus only
        // logs a warning when asked to unregister an unknown subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void queryListsRouteFlightsAndTapOpensDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Intents started during setup are cleared, so the next read returns the query's intent.
        shadowOf(main).clearNextStartedActivities();
        // No cities or date are entered, so the intent carries the fragment's default route codes
        // and today's date.
        click(page(main, SelectCityFragment.class).getView(), R.id.btn_query);
        Intent query = shadowOf(main).getNextStartedActivity();
        assertEquals("XMN", query.getStringExtra("start_code"));
        assertEquals("PEK", query.getStringExtra("end_code"));
        assertEquals(today, query.getStringExtra("date"));

        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, query).setup().get();
        View mf = row(list, "MF8101");
        assertTrue(row(list, "CA1816") != null);
        assertEquals("厦门", text(list.getWindow().getDecorView(), R.id.tv_start_city));
        assertEquals("2小时55分", text(mf, R.id.tv_flight_time));
        mf.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The list passes the tapped row's bean as a Serializable extra under "mFlightList",
        // together with the query date.
        assertEquals("MF8101", ((FlightListBean.DataBean) detail.getSerializableExtra("mFlightList")).getNo());
        assertEquals(today, detail.getStringExtra("date"));
    }

    @Test
    public void detailFillsAddsTripOnceAndOpensCabinMap() throws Exception {
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class,
                tap("XMN", "PEK", today, "MF8101", null)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail fields are filled only once the server's reply has been handled, so the
        // assertions wait for them.
        waitFor(() -> text(root, R.id.tv_planned_flight).length() > 0 && text(root, R.id.tv_airline_company).length() > 0);
        assertEquals("厦门航空", text(root, R.id.tv_airline_company));
        assertEquals("C01-C12", text(root, R.id.tv_counter));
        assertEquals("15", text(root, R.id.tv_boarding_gate));
        assertEquals("6.5年", text(root, R.id.tv_machine_age));
        assertEquals(R.mipmap.imagemf, shadowOf(((ImageView) root.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());

        // Registered only now, so events holds just what the add-trip clicks post.
        EventBus.getDefault().register(this);
        click(root, R.id.btn_add_trip);
        // Exactly one event: the first click adds the trip.
        assertEquals("[refresh]", events.toString());
        click(root, R.id.btn_add_trip);
        // The second click is refused with a toast and adds no row.
        assertEquals("行程中已有此行程，请勿重新添加!", ShadowToast.getTextOfLatestToast());
        List<JourneyBean> trips = JourneyDao.getInstance().findAll();
        assertEquals(1, trips.size());
        assertEquals("MF8101", trips.get(0).realmGet$flightNo());
        // For this flight the trip end equals the query day, so it arrives on the same day.
        assertEquals(today, trips.get(0).realmGet$tripEndTime());

        click(root, R.id.tv_flight_number);
        Intent cabin = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/cabin/MF8101.html", cabin.getStringExtra("url"));
        CabinMapActivity map = Robolectric.buildActivity(CabinMapActivity.class, cabin).setup().get();
        assertEquals(cabin.getStringExtra("url"), shadowOf((WebView) map.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void nextDayArrivalCountsAndEndsTheTripNextDay() throws Exception {
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class,
                tap("PEK", "XMN", "2030-01-15", "CZ3736", "2小时55分")).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_planned_flight).length() > 0 && text(root, R.id.tv_start_time).length() > 0);
        assertEquals("01月15日 21:55", text(root, R.id.tv_start_time));
        JourneyBean dayBefore = new JourneyBean();
        dayBefore.realmSet$flightNo("CZ3736");
        dayBefore.realmSet$date("2030-01-14");
        // A row for the same flight on the previous day is stored first, and the add below must
        // still succeed.
        JourneyDao.getInstance().insert(dayBefore);
        click(root, R.id.btn_add_trip);
        // the same flight on another date is a trip of its own
        List<JourneyBean> trips = JourneyDao.getInstance().findAll();
        assertEquals(2, trips.size());
        // The trip ends the day after the query date, because this flight arrives the next day.
        assertEquals("2030-01-16", trips.get(1).realmGet$tripEndTime());
    }

    @Test
    public void failedDetailShowsNoData() throws Exception {
        // Gson's fromJson parses leniently, so unquoted keys and single-quoted values are
        // accepted. The bean names a flight number and param for which the detail request is
        // expected to fail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightDetailActivity.class).putExtra("date", today)
                .putExtra("mFlightList", new Gson().fromJson("{no:'ZZ0000',sc:'XMN',ec:'PEK',param:'-'}", FlightListBean.DataBean.class));
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, intent).setup().get();
        View noData = detail.findViewById(R.id.rl_not_data);
        // waitFor fails after its tries if the no-data view never becomes visible.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.sc_flight_data).getVisibility());
    }

    /** Lists a route, checks the flight's duration in its row if given, and taps the row. */
    private static Intent tap(String from, String to, String date, String no, String duration) throws Exception {
        // Builds the list intent that the query button would send, with start_code, end_code and
        // date.
        Intent query = new Intent(RuntimeEnvironment.getApplication(), FlightListActivity.class)
                .putExtra("start_code", from).putExtra("end_code", to).putExtra("date", date);
        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, query).setup().get();
        View row = row(list, no);
        if (duration != null) {
            assertEquals(duration, text(row, R.id.tv_flight_time));
        }
        row.performClick();
        // The intent fired by the row click, ready to build FlightDetailActivity from.
        return shadowOf(list).getNextStartedActivity();
    }

    /** The laid-out list row of a flight number, once the server's reply is shown. */
    static View row(Activity activity, String no) throws InterruptedException {
        // The RecyclerView's current children are scanned on each poll, so only laid-out rows can
        // match. Rows without tv_flight_number are skipped, and if several rows match, the last
        // one scanned wins.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        // A one-element array lets the lambda hand back the row, because captured locals must be
        // effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(R.id.tv_flight_number) != null && no.equals(text(child, R.id.tv_flight_number))) {
                    found[0] = child;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper with short sleeps until the replies have arrived, a bounded number of tries. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds. Each sleeps 50 ms of real time so replies can arrive, then idleFor
        // advances Robolectric's clock by 20 ms and runs the tasks that come due, including
        // delayed ones.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so running out of tries fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
