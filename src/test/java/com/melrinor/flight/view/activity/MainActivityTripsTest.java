/*
 * Seeds JourneyDao with one past trip and two far-future trips, then launches MainActivity. It
 * checks that only the past trip moved into HistoryDao and that the others stayed, in insertion
 * order. The trip helper fills the date and end time that the move compares against the present,
 * plus the end city that must carry over into history.
 */
package com.melrinor.flight.view.activity;

import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.dao.HistoryDao;
import com.melrinor.flight.dao.JourneyDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * On start MainActivity.onDataList moves trips that have arrived into history.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTripsTest {

    private static JourneyBean trip(String flightNo, String tripEndTime, String endTime) {
        JourneyBean trip = new JourneyBean();
        trip.realmSet$flightNo(flightNo);
        trip.realmSet$tripEndTime(tripEndTime);
        // The date and the trip end date get the same value, so both fields agree for every trip
        // this helper builds.
        trip.realmSet$date(tripEndTime);
        trip.realmSet$endTime(endTime);
        trip.realmSet$endCity("北京首都");
        return trip;
    }

    @Test
    public void startMovesPastTripsIntoHistoryAndKeepsFutureOnes() throws Exception {
        JourneyDao.getInstance().insert(trip("MF8101", "2020-01-05", "14:30"));
        JourneyDao.getInstance().insert(trip("CA1816", "2099-12-31", "10:00"));
        // Same flight number as the past trip but a later date: this checks that the move looks at
        // the date and not only at the flight number.
        JourneyDao.getInstance().insert(trip("MF8101", "2099-12-30", "10:00"));

        // setup runs the activity through its start, which is where the move happens, so the DAOs
        // can be read straight away.
        Robolectric.buildActivity(MainActivity.class).setup();

        List<JourneyBean> trips = JourneyDao.getInstance().findAll();
        // the same flight on a later date stays a trip
        assertEquals(2, trips.size());
        // The remaining trips come back in insertion order: index 0 is the second inserted, index
        // 1 the third.
        assertEquals("CA1816", trips.get(0).realmGet$flightNo());
        assertEquals("2099-12-30", trips.get(1).realmGet$date());
        List<HistoricalBean> history = HistoryDao.getInstance().findAll();
        assertEquals(1, history.size());
        assertEquals("MF8101", history.get(0).realmGet$flightNo());
        assertEquals("北京首都", history.get(0).realmGet$endCity());
    }
}
