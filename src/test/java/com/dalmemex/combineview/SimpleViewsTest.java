/*
 * Robolectric tests for the simple combined views. Each adapter reads its count from a one-element
 * array, so the test can change the count and call notifySetChange on the same adapter. The grid
 * is measured and laid out at 480 px wide through the layout helper before child positions are
 * compared. The StatusLayout test hides the content first, so the assertion shows that
 * showContentView changed it.
 */
package com.dalmemex.combineview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmemex.combineview.common.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SimpleListView and SimpleGridView rebuild their children from their adapter on notifySetChange()
 * and the grid lays them out in its columns; StatusLayout shows its content view.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, giving views a working
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void listAndGridRebuildFromTheirAdapter() {
        SimpleListView list = new SimpleListView(activity);
        // An array instead of an int so the anonymous adapter can read a value the test changes
        // later.
        final int[] count = {2};
        SimpleListView.Adapter<ViewHolder> listAdapter = new SimpleListView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                ((TextView) viewHolder.itemView).setText("row" + position);
            }

            @Override
            public int getCount() {
                return count[0];
            }
        };
        list.setAdapter(listAdapter);
        // setAdapter alone builds the children, with no notify needed.
        assertEquals(2, list.getChildCount());
        count[0] = 3;
        listAdapter.notifySetChange();
        assertEquals(3, list.getChildCount());
        // The new third child is bound with position 2.
        assertEquals("row2", ((TextView) list.getChildAt(2)).getText().toString());

        SimpleGridView grid = new SimpleGridView(activity);
        final int[] cells = {5};
        SimpleGridView.Adapter<ViewHolder> gridAdapter = new SimpleGridView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Minimum sizes give every cell a non-zero size, so rows and columns get distinct
                // positions.
                view.setMinimumWidth(100);
                view.setMinimumHeight(50);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                ((TextView) viewHolder.itemView).setText("cell" + position);
            }

            @Override
            public int getCount() {
                return cells[0];
            }
        };
        grid.setAdapter(gridAdapter);
        // getLeft and getTop are only meaningful after measure and layout.
        layout(grid);
        // three columns: cell 4 sits in row 1 under cell 1
        assertEquals(5, grid.getChildCount());
        // With three columns, cell 4 falls in column 4 % 3 = 1, the same as cell 1.
        assertEquals(grid.getChildAt(1).getLeft(), grid.getChildAt(4).getLeft());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(1).getTop());

        cells[0] = 7;
        gridAdapter.notifySetChange();
        layout(grid);
        assertEquals(7, grid.getChildCount());
        // fewer columns on a filled grid: cell 2 moves under cell 0
        grid.setColumnCount(2);
        layout(grid);
        assertEquals(7, grid.getChildCount());
        // With two columns, cell 2 falls in column 2 % 2 = 0 and row 1, under cell 0.
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(2).getLeft());
    }

    @Test
    public void statusLayoutShowsContent() {
        StatusLayout status = new StatusLayout(activity);
        View content = new View(activity);
        View loading = new View(activity);
        status.addView(content);
        status.addView(loading);
        // Hidden first, so a visible result proves showContentView changed it; the other child,
        // loading, must end up gone.
        content.setVisibility(View.GONE);
        status.setContentView(content);
        status.showContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static void layout(View view) {
        // Width is exact at 480 and height is capped at 800, so the grid picks its own height;
        // layout then uses that measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }
}
