/*
 * Tests the v1 LinearRecyclerAdapter with TextCells, whose rows are their strings, all with one
 * fixed view type. Cells are shown in the order they were added. A CellDecoration records, for
 * each adapter position, the cell index, the item index within the cell and that cell's count.
 * Once the status cell is marked unfinished and the adapter notified, only the status row is
 * shown. Created view types are captured so the test can check that negative types and the status
 * type reach the right create method.
 */
package com.dalmemex.combineview.v1;

import static com.dalmemex.combineview.v2.MixCellListAdapterTest.holder;
import static com.dalmemex.combineview.v2.MixCellListAdapterTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The v1 adapter with two cells, a status cell and a CellDecoration reading the cell positions.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearRecyclerAdapterTest {

    @Test
    public void cellsStatusAndDecoration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);

        LinearRecyclerAdapter adapter = new LinearRecyclerAdapter(activity);
        // Cell a has 2 rows of type 0 and cell b has 3 rows of type -3, so adapter positions 0 to
        // 1 map to a and 2 to 4 map to b.
        TextCell a = new TextCell(0, "a0", "a1");
        TextCell b = new TextCell(-3, "b0", "b1", "b2");
        adapter.addCell(a);
        adapter.addCell(b);
        // While it counts as finished, the cells are shown instead of this row, as the first text
        // assertion checks.
        StatusCell<RecyclerView.ViewHolder> status = new StatusCell<RecyclerView.ViewHolder>() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return holder(parent, "status");
            }

            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        adapter.setStatusCell(status);
        // A set, because getItemOffsets can run more than once for the same view.
        final Set<String> seen = new HashSet<>();
        adapter.addItemDecoration(new CellDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Entries read position:cell,item/count. Position 1 is item 1 of cell 0, which
                // holds 2 items, giving "1:0,1/2".
                seen.add(position + ":" + findCellPosition(position) + "," + findCellItemPosition(position)
                        + "/" + getCellHasCount(position));
            }
        });
        rv.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("a0", "a1", "b0", "b1", "b2"), texts(rv));
        // The negative type of cell b reaches its onCreateViewHolder unchanged.
        assertEquals(-3, b.createdType);
        // adapter position 4 is item 2 of cell 1, which holds 3 items
        assertTrue(seen.toString(), seen.contains("4:1,2/3") && seen.contains("1:0,1/2"));

        // an unfinished status cell stands in for every cell
        status.setFinish(false);
        // The test notifies the adapter itself after changing the status cell.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("status"), texts(rv));
    }

    @Test
    public void negativeTypeOfFirstCellAndStatusType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        LinearRecyclerAdapter adapter = new LinearRecyclerAdapter(activity);
        // A negative type on the first cell, followed by a cell of type 0.
        TextCell a = new TextCell(-3, "a0");
        adapter.addCell(a);
        adapter.addCell(new TextCell(0, "b0"));
        Status status = new Status();
        adapter.setStatusCell(status);
        rv.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // The first cell also receives its own negative type unchanged.
        assertEquals(-3, a.createdType);

        // status type 1 after the cells: its own type, and no holder of cell 1 reused for it
        status.setFinish(false);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("status"), texts(rv));
        // createdType is set only in onCreateViewHolder, so 1 here proves the status cell built
        // its own holder and got its own type back.
        assertEquals(1, status.createdType);
    }

    static class Status extends StatusCell<RecyclerView.ViewHolder> {
        /**
         * MIN_VALUE marks "never created", which cannot clash with real types such as 0, 1 or
         * negative ones.
         */
        int createdType = Integer.MIN_VALUE;

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // A fixed type of 1 for the status row.
            return 1;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            createdType = viewType;
            return holder(parent, "status");
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    static class TextCell extends RecyclerViewCell<RecyclerView.ViewHolder> {
        final String[] items;
        final int type;
        /**
         * Same never-created marker as in Status.
         */
        int createdType = Integer.MIN_VALUE;

        TextCell(int type, String... items) {
            this.type = type;
            // The varargs array sets both the row count and the row texts.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public int getItemViewType(int cellPosition) {
            // Every row of the cell shares one view type.
            return type;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            createdType = viewType;
            return holder(parent, "");
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int cellPosition) {
            ((TextView) holder.itemView).setText(items[cellPosition]);
        }
    }
}
