/*
 * Tests MessageAdapter in a RecyclerView set as the content of a plain Robolectric activity, so
 * idling the looper is enough to lay the list out. While no rows are loaded, the adapter holds a
 * single status cell that shows loading, failure or empty. Loaded rows come with a footer that
 * holds a progress bar. Listeners count page refreshes and load-more requests, and each test
 * drives the adapter through notify calls and updateSource, then reads the laid-out cells.
 */
package com.melrinor.flight.view.view.recylcerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.MessageBean;
import com.melrinor.flight.view.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's list adapter (here MessageAdapter) with its status cell and load-more footer, joined
 * the way the list screens join it.
 */
@RunWith(RobolectricTestRunner.class)
public class QHRecyclerViewAdapterTest {

    private RecyclerView rv;
    private MessageAdapter adapter;
    /**
     * Counters for the two listeners. JUnit makes a new test instance for each test, so both start
     * at zero.
     */
    private int refreshes;
    private int loadMores;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        activity.setContentView(rv);
        adapter = new MessageAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
    }

    @Test
    public void refreshFailureRetryAndEmpty() {
        adapter.setOnPageRefreshListener(new OnPageRefreshListener() {
            @Override
            public void onPageRefresh() {
                refreshes++;
            }
        });
        adapter.notifyRefresh();
        layout();
        assertEquals(1, refreshes);
        assertShown(R.id.status_loading);

        adapter.notifyFailure();
        layout();
        assertShown(R.id.status_failure);
        // Tapping the failure cell asks for the page again: the refresh listener runs a second
        // time and the cell returns to loading.
        rv.findViewById(R.id.status_failure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout();
        assertEquals(2, refreshes);
        assertShown(R.id.status_loading);

        // An empty source after a refresh turns the status cell to empty.
        adapter.updateSource(new ArrayList<MessageBean>());
        layout();
        assertShown(R.id.status_empty);
    }

    @Test
    public void loadedRowsReplaceTheStatus() {
        loadOnRefresh(3);
        // Three rows plus the footer make four items.
        assertEquals(4, adapter.getItemCount());
        TextView first = (TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content);
        assertTrue(first.getText().toString().contains("MU5100"));
        assertEquals(null, rv.findViewById(R.id.status_loading));
        // a short first page: the footer shows nothing and asks for no more
        assertEquals(View.GONE, rv.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, loadMores);
    }

    @Test
    public void firstPageLongerThanAPageAsksForNoMore() {
        loadOnRefresh(20);
        // The footer, at the last position, is only laid out once scrolled to, and
        // findViewByPosition gives null for positions that are not laid out.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        layout();
        View footer = rv.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        assertEquals(View.GONE, footer.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, loadMores);
    }

    @Test
    public void failedLoadMoreRetriesOnceUntilTheRetryEnds() {
        loadOnRefresh(20);
        adapter.notifyLoadMoreFailure();
        rv.scrollToPosition(adapter.getItemCount() - 1);
        layout();
        View footer = rv.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        // Two taps on the footer after a load-more failure must produce exactly one load-more
        // request.
        footer.performClick();
        footer.performClick();
        assertEquals(1, loadMores);
    }

    /**
     * Like MessageActivity: the page refresh hands the stored rows to the adapter.
     */
    private void loadOnRefresh(final int rows) {
        // Each refresh builds rows numbered from MU5100 up (3 gives MU5100, MU5101 and MU5102) and
        // hands them to updateSource inside the listener call.
        adapter.setOnPageRefreshListener(new OnPageRefreshListener() {
            @Override
            public void onPageRefresh() {
                List<MessageBean> list = new ArrayList<>();
                for (int i = 0; i < rows; i++) {
                    MessageBean bean = new MessageBean();
                    bean.realmSet$flightNo("MU" + (5100 + i));
                    list.add(bean);
                }
                adapter.updateSource(list);
            }
        });
        adapter.notifyRefresh();
        layout();
    }

    private void assertShown(int id) {
        // A single item means only the status cell is present. Exactly the view with the given id
        // is visible, and the other two are gone.
        assertEquals(1, adapter.getItemCount());
        View cell = rv.getLayoutManager().findViewByPosition(0);
        for (int other : new int[]{R.id.status_loading, R.id.status_empty, R.id.status_failure}) {
            assertEquals(other == id ? View.VISIBLE : View.GONE, cell.findViewById(other).getVisibility());
        }
    }

    /**
     * The window lays the list out when the main looper runs.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
