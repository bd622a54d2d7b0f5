package com.melrinor.flight.view.activity;

import static com.melrinor.flight.view.fragment.TripFragmentTest.click;
import static com.melrinor.flight.view.fragment.TripFragmentTest.rows;
import static com.melrinor.flight.view.fragment.TripFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.dao.HistoryDao;
import com.melrinor.flight.util.Helper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * History: count, summed flight time and repeated arrival cities (pairs, as the loop counts them),
 * newest first, tap opens the detail, long press then tip deletes, totals back to 0 when all are
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void statisticsOpenAndDelete() throws Exception {
        HistoryDao.getInstance().insert(history("MF8101", "2020-01-05", "08:00", "10:30"));
        HistoryDao.getInstance().insert(history("CA1816", "2020-01-06", "09:00", "11:00"));
        // The arrival 00:30 is earlier than the departure 23:30, so the duration wraps past
        // midnight and counts as 1 h, not as a negative span.
        HistoryDao.getInstance().insert(history("CZ3101", "2020-01-07", "23:30", "00:30"));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.tv_flight_times));
        // 2.5 h + 2 h + 1 h (the last one lands after midnight)
        assertEquals(Helper.secToData(19800), text(activity.getWindow().getDecorView(), R.id.tv_flight_time));
        // three trips to the same city form three pairs
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.tv_flight_city));

        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.mRecyclerView));
        // Newest first: 2020-01-07 is the latest date, so CZ3101 heads the list.
        assertEquals("CZ3101", text(rows.get(0), R.id.tv_flight_number));
        click(rows.get(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("CZ3101", intent.getStringExtra("no"));
        assertEquals("23:30", intent.getStringExtra("startTime"));

        // the same flight on another date stays when this one is deleted
        HistoryDao.getInstance().insert(history("CZ3101", "2020-01-01", "23:30", "00:30"));
        assertTrue(rows.get(0).performLongClick());
        // Runs the posted long-press work so the delete tip is showing before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(rows.get(0).findViewById(R.id.ic_delete));
        // Deletion matches the date as well as the flight number: four records are stored, one is
        // removed and three are left.
        assertEquals(3, HistoryDao.getInstance().findAll().size());
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.tv_flight_times));

        // the row that moves up starts with its tip hidden; with the last row gone all totals are 0
        for (int left = 3; left > 0; left--) {
            View row = rows((RecyclerView) activity.findViewById(R.id.mRecyclerView)).get(0);
            assertEquals(View.GONE, row.findViewById(R.id.ic_delete).getVisibility());
            row.performLongClick();
            click(row.findViewById(R.id.ic_delete));
        }
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.tv_flight_times));
        assertEquals(Helper.secToData(0), text(activity.getWindow().getDecorView(), R.id.tv_flight_time));
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.tv_flight_city));
    }

    /**
     * All records share XMN to PEK and the same end city, which is what makes the city total count
     * pairs.
     */
    private static HistoricalBean history(String no, String date, String start, String end) {
        HistoricalBean bean = new HistoricalBean();
        bean.realmSet$flightNo(no);
        bean.realmSet$date(date);
        bean.realmSet$startTime(start);
        bean.realmSet$endTime(end);
        bean.realmSet$startCode("XMN");
        bean.realmSet$endCode("PEK");
        bean.realmSet$endCity("北京");
        bean.realmSet$logo("mu");
        return bean;
    }
}
