/*
 * Runs the history-detail screen against a local FlightServer that is started once for the whole
 * class and stopped after it, so both tests share one server. open builds the activity from an
 * intent carrying the flight number, the two route codes, today's date and two clock times.
 * Because the detail arrives after setup returns, each test polls with waitFor before asserting.
 * One case checks the server's fields together with the intent's times; the other sends an unknown
 * number and expects the no-data layout.
 */
package com.melrinor.flight.view.activity;

import static com.melrinor.flight.view.activity.FlightSearchTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrinor.flight.R;

import flightserver.FlightServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * History detail: the flight's detail comes from the stand-in server, the times from the extras;
 * a flight the server does not know shows rl_not_data.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailActivityTest {
    /**
     * Static so the static BeforeClass and AfterClass hooks can reach the same instance.
     */
    private static FlightServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlightServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsDetailFromServerAndTimesFromExtras() throws Exception {
        HistoryDetailActivity activity = open("MF8101");
        // Polls until the start time is filled, because asserting right after setup could still
        // see the views before the detail has loaded.
        waitFor(() -> "07:05".equals(text(activity, R.id.tv_start_time)));
        assertEquals("MF8101", text(activity, R.id.tv_title_name));
        assertEquals("XMN", text(activity, R.id.tv_start_code));
        assertEquals("PEK", text(activity, R.id.tv_end_code));
        assertEquals("波音737-800", text(activity, R.id.tv_flight_number));
        assertEquals("92%", text(activity, R.id.tv_punctuality_rate));
        // the server's schedule says 07:50-10:45; the screen keeps the times of the extras
        assertEquals("07:05", text(activity, R.id.tv_start_time));
        assertEquals("10:15", text(activity, R.id.tv_end_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sc_flight_data).getVisibility());
    }

    @Test
    public void unknownFlightShowsNoData() throws Exception {
        HistoryDetailActivity activity = open("ZZ0000");
        View noData = activity.findViewById(R.id.rl_not_data);
        // The view is looked up once outside the lambda, so the lambda captures an effectively
        // final reference.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.sc_flight_data).getVisibility());
    }

    private static HistoryDetailActivity open(String no) {
        // Today's date is sent, so the lookup is for the current day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class)
                .putExtra("no", no).putExtra("startCode", "XMN").putExtra("endCode", "PEK")
                .putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .putExtra("startTime", "07:05").putExtra("endTime", "10:15");
        return Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id does not point at a TextView.
     */
    private static String text(HistoryDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
