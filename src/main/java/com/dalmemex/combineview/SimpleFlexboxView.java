/*
 * A FlexboxLayout with no added behavior: each constructor passes its arguments straight to the
 * matching FlexboxLayout constructor.
 */
package com.dalmemex.combineview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

public class SimpleFlexboxView extends FlexboxLayout {


    public SimpleFlexboxView(Context context) {
        super(context);
    }

    public SimpleFlexboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleFlexboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
