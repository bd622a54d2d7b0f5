/*
 * Tests ExpandableListCell inside a MixCellListAdapter attached to a laid-out RecyclerView. The
 * Groups cell keeps one expanded flag per group, reports zero children for a collapsed group, and
 * toggles the flag when a group row is clicked. It also records every view type passed to its
 * create methods. After each change the main looper is idled so the RecyclerView lays out again
 * before the row texts are read.
 */
package com.dalmemex.combineview.extrax;

import static com.dalmemex.combineview.v2.MixCellListAdapterTest.holder;
import static com.dalmemex.combineview.v2.MixCellListAdapterTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmemex.combineview.v2.MixCellListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a group row shows its children under it and a second tap hides them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandableListCellTest {

    @Test
    public void tapOnGroupExpandsAndCollapses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Putting the RecyclerView in the activity's content gives it a size and a layout pass.
        activity.setContentView(rv);
        MixCellListAdapter adapter = new MixCellListAdapter(activity);
        adapter.addCell(new Groups());
        rv.setAdapter(adapter);
        // Runs the pending layout so texts(rv) sees the bound rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("g0", "g1"), texts(rv));

        // Adapter position 1 is group g1. Its click flips expanded[1], and its two children are
        // inserted right after it.
        rv.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("g0", "g1", "c1.0", "c1.1"), texts(rv));

        // g1 is still at position 1 because group 0 is collapsed, so this click collapses group 1
        // again.
        rv.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("g0", "g1"), texts(rv));
    }

    @Test
    public void negativeTypesReachTheRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        MixCellListAdapter adapter = new MixCellListAdapter(activity);
        // Both overrides return negative types to check that they reach the create methods
        // unchanged.
        Groups groups = new Groups() {
            @Override
            public int getGroupViewType(int groupPosition) {
                return -2;
            }

            @Override
            public int getChildViewType(int groupPosition, int childPosition) {
                return -31;
            }
        };
        // Expanded before the adapter is set, so the first layout already has group 0's one child
        // after g0.
        groups.expanded[0] = true;
        adapter.addCell(groups);
        rv.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("g0", "c0.0", "g1"), texts(rv));
        // One creation per row in display order, g0, c0.0 and g1. The group and child types each
        // arrive as given.
        assertEquals(Arrays.asList(-2, -31, -2), groups.created);
    }

    /**
     * Two groups with 1 and 2 children, shown while the group is expanded.
     */
    static class Groups extends ExpandableListCell<RecyclerView.ViewHolder> {
        /**
         * Child counts per group, used only while that group is expanded.
         */
        final int[] children = {1, 2};
        final boolean[] expanded = new boolean[2];
        final List<Integer> created = new ArrayList<>();

        @Override
        public int getGroupCount() {
            return children.length;
        }

        @Override
        public int getChildCount(int groupPosition) {
            // A collapsed group reports no children, so none of its rows are shown.
            return expanded[groupPosition] ? children[groupPosition] : 0;
        }

        @Override
        public int getChildViewType(int groupPosition, int childPosition) {
            return 1;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateGroupViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Records the type given to the cell, for negativeTypesReachTheRows.
            created.add(viewType);
            // The item view must be a TextView, since both bind methods cast it.
            return holder(parent, "");
        }

        @Override
        protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, final int groupPosition) {
            ((TextView) holder.itemView).setText("g" + groupPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The test relies on this notify to rebuild the rows after the flag changes.
                    expanded[groupPosition] = !expanded[groupPosition];
                    notifyCenterDataSetChanged();
                }
            });
        }

        @Override
        protected RecyclerView.ViewHolder onCreateChildViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            created.add(viewType);
            return holder(parent, "");
        }

        @Override
        protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childRelativePosition) {
            ((TextView) holder.itemView).setText("c" + groupPosition + "." + childRelativePosition);
        }
    }
}
