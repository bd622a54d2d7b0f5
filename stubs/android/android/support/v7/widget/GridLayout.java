/*
 * Stand-in for android.support.v7.widget.GridLayout (com.android.support:gridlayout-v7), which is
 * not served here. It hands all work on to the framework's android.widget.GridLayout and holds only
 * what com.dalmemex.combineview.SimpleGridView uses: the three constructors and LayoutParams(Spec,
 * Spec); setColumnCount, getColumnCount, onMeasure and spec(int) are inherited.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's GridLayout extends ViewGroup; this one extends the framework's.
 */
public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class LayoutParams extends android.widget.GridLayout.LayoutParams {
        public LayoutParams(Spec rowSpec, Spec columnSpec) {
            super(rowSpec, columnSpec);
        }
    }
}
