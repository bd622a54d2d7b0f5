/*
 * Exercises MixCellListAdapter inside a RecyclerView hosted by a Robolectric activity. Two
 * TextCell instances of different classes, a StatusCell and a LoadingMoreCell footer go into one
 * adapter, and the list is laid out by idling the main looper. Rows are read back through texts,
 * which takes each laid-out row's TextView by adapter position, so every row must be on screen and
 * be built by holder. The tests check the row order, the view type handed back to each cell, the
 * footer's single onVisible call, how a cell-local change maps to an adapter position, and that an
 * enabled status cell leaves only its own row.
 */
package com.dalmemex.combineview.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Two cells, a status cell and a load-more footer in one MixCellListAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class MixCellListAdapterTest {

    /**
     * Set as the activity's content view, so it has a window and is measured and laid out whenever
     * the main looper idles.
     */
    private RecyclerView rv;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // window exists before the list is attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        // A RecyclerView without a layout manager lays out no children, and findViewByPosition in
        // texts would then find nothing.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
    }

    @Test
    public void cellsStatusAndFooterShareTheList() {
        MixCellListAdapter adapter = new MixCellListAdapter(rv.getContext());
        TextCell a = new TextCell(0, "a0", "a1");
        // another class: cells of one class share their view types
        TextCell b = new TextCell(-1, "b0", "b1", "b2") {
        };
        // Cells keep the order they are added in: a's rows take adapter positions 0 and 1, and b's
        // rows take 2 to 4.
        adapter.addCell(a);
        adapter.addCell(b);
        StatusCell<RecyclerView.ViewHolder> status = new StatusCell<RecyclerView.ViewHolder>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Its row is a TextView reading "status", which texts picks up once the status
                // cell is enabled.
                return holder(parent, "status");
            }

            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        // The status cell reports a count of 1, but the six-item total below shows that it adds no
        // row until setEnable(true) is called.
        adapter.setStatusCell(status);
        Footer footer = new Footer();
        adapter.setLoadMoreCell(footer);
        footer.setEnable(true);
        rv.setAdapter(adapter);
        // Layout has to run after setAdapter so that rows exist before texts reads them.
        layout();

        // Two rows from a, three from b and one footer row after them: 2 + 3 + 1 = 6.
        assertEquals(6, adapter.getItemCount());
        assertEquals(Arrays.asList("a0", "a1", "b0", "b1", "b2", "footer"), texts(rv));
        // the second cell gets its own (negative) view type back
        assertEquals(-1, b.createdType);
        // showing the footer asked for the next page once
        assertEquals(1, footer.loadMore);

        // Holds the last onItemRangeChanged arguments as {positionStart, itemCount}.
        final int[] changed = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0] = positionStart;
                changed[1] = itemCount;
            }
        });
        // Position 1 inside b becomes adapter position 2 + 1 = 3, because a's two rows come first,
        // so the observed range is {3, 1}.
        b.notifyItemChanged(1);
        assertArrayEquals(new int[]{3, 1}, changed);

        status.setEnable(true);
        // notifyDataSetChanged makes the RecyclerView drop its bound rows and ask the adapter
        // again. Without it, the enabled status cell would not be shown.
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(Arrays.asList("status"), texts(rv));
    }

    /**
     * The footer and the status cell both report view type 2, and the text cells report 0 and 64.
     * The test checks that the status cell still gets the type it declared and a holder of its
     * own.
     */
    @Test
    public void statusAndFooterTypesAreTheirOwn() {
        MixCellListAdapter adapter = new MixCellListAdapter(rv.getContext());
        adapter.addCell(new TextCell(0, "a0"));
        adapter.addCell(new TextCell(64, "a1"));
        Footer footer = new Footer() {
            @Override
            public int getViewType() {
                return 2;
            }
        };
        adapter.setLoadMoreCell(footer);
        footer.setEnable(true);
        // Starts at Integer.MIN_VALUE, so the last assertion fails if the status cell never
        // creates a holder.
        final int[] created = {Integer.MIN_VALUE};
        StatusCell<RecyclerView.ViewHolder> status = new StatusCell<RecyclerView.ViewHolder>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                created[0] = viewType;
                return holder(parent, "status");
            }

            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return 2;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        adapter.setStatusCell(status);
        rv.setAdapter(adapter);
        layout();
        // only the footer row asks for the next page
        assertEquals(1, footer.loadMore);

        // a holder of a cell must not be reused for the status
        status.setEnable(true);
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(Arrays.asList("status"), texts(rv));
        // The status cell's onCreateViewHolder received the 2 it reported from getItemViewType.
        assertEquals(2, created[0]);
    }

    /**
     * The window lays the list out when the main looper runs; posted tasks run too.
     */
    private void layout() {
        // Every adapter change has to be followed by this before texts is called, because
        // findViewByPosition only sees rows that are laid out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Texts of the rows, by adapter position.
     */
    public static List<String> texts(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        // The loop runs up to getItemCount. A position that is not laid out gives null, so the
        // call then fails, which means every item must fit on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rv.getLayoutManager().findViewByPosition(i)).getText().toString());
        }
        return texts;
    }

    /**
     * RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a new
     * TextView that shows the given text.
     */
    public static RecyclerView.ViewHolder holder(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * A cell whose rows are the given strings, all of one view type. It records the viewType
     * passed to onCreateViewHolder so a test can see what the adapter handed back.
     */
    static class TextCell extends RecyclerViewCell<RecyclerView.ViewHolder> {
        final List<String> items;
        final int type;
        int createdType = Integer.MIN_VALUE;

        TextCell(int type, String... items) {
            this.type = type;
            this.items = new ArrayList<>(Arrays.asList(items));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            createdType = viewType;
            return holder(parent, "");
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }
    }

    /**
     * A footer row whose onVisible calls are counted in loadMore, so a test can tell how many
     * times the next page was asked for.
     */
    static class Footer extends LoadingMoreCell<RecyclerView.ViewHolder> {
        int loadMore;

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return holder(parent, "");
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder) {
            ((TextView) holder.itemView).setText("footer");
        }

        @Override
        protected void onVisible(RecyclerView.ViewHolder holder) {
            loadMore++;
        }
    }
}
