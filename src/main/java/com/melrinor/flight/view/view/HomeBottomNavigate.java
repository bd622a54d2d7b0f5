/*
 * Builds a horizontal bar of equally wide items, each an icon above a label, from three parallel
 * resource arrays. Taps only forward the item index to the listener and do not change the
 * highlight. The caller marks the selection by calling update, which swaps every icon and text
 * colour between the on and off resources. The bar starts with item 0 selected.
 */
package com.melrinor.flight.view.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrinor.flight.R;

/**
 * Bottom bar of the main screen with two items, query (0) and trips (1). A tap on an item is
 * passed to the listener; update(index) marks that item as the selected one.
 */
public class HomeBottomNavigate extends LinearLayout {
    /**
     * TITLES, ICONS_ON and ICONS_OFF are indexed together. An added item needs an entry in all
     * three, and TITLES.length sets how many items exist.
     */
    private static final int[] TITLES = {R.string.main_tab_query, R.string.main_tab_trip};
    private static final int[] ICONS_ON = {R.mipmap.ic_tab_query_on, R.mipmap.ic_tab_trip_on};
    private static final int[] ICONS_OFF = {R.mipmap.ic_tab_query_off, R.mipmap.ic_tab_trip_off};

    private ImageView[] mIcons = new ImageView[TITLES.length];
    private TextView[] mTexts = new TextView[TITLES.length];
    /**
     * Stays 0 until update is called with another index.
     */
    private int mSelected;
    private OnNavigateItemClickListener mListener;

    public HomeBottomNavigate(Context context) {
        this(context, null);
    }

    public HomeBottomNavigate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 24 dp converted to pixels and truncated. At density 2.0 this gives 48 px, and at 1.5 it
        // gives 36 px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        for (int i = 0; i < TITLES.length; i++) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            mIcons[i] = new ImageView(context);
            // LayoutParams here is LinearLayout.LayoutParams, inherited from the superclass.
            item.addView(mIcons[i], new LayoutParams(iconSize, iconSize));
            mTexts[i] = new TextView(context);
            mTexts[i].setText(TITLES[i]);
            mTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(mTexts[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A final copy so each click listener reports its own item index.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // No call to update here. The listener decides whether the tapped item
                        // becomes selected.
                        mListener.onItemClick(index);
                    }
                }
            });
            // Zero width with weight 1 splits the bar evenly, so a 480 px bar gives each item 240
            // px.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Must run after the loop, because update touches every mIcons and mTexts entry and they
        // are null until created.
        update(0);
    }

    public void setOnNavigateItemClickListener(OnNavigateItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Whether the item at index is the one currently marked as selected.
     */
    public boolean isSelected(int index) {
        return mSelected == index;
    }

    /**
     * Marks the item at index as selected (coloured icon and text) and every other item as plain.
     */
    public void update(int index) {
        // There is no range check. An index outside 0 to 1 is stored and leaves every item drawn
        // in its off state.
        mSelected = index;
        for (int i = 0; i < TITLES.length; i++) {
            boolean on = i == index;
            mIcons[i].setImageResource(on ? ICONS_ON[i] : ICONS_OFF[i]);
            mTexts[i].setTextColor(ContextCompat.getColor(getContext(),
                    on ? R.color.select_color : R.color.main_text_light));
        }
    }

    public interface OnNavigateItemClickListener {
        void onItemClick(int index);
    }
}
