// Part of the LemonHello dialog library stand-in; LemonHello.java says what it is.
package net.lemonsoft.lemonhello;

import android.graphics.Color;

import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class LemonHelloAction {

    private final String mTitle;
    private final int mTitleColor;
    private final LemonHelloActionDelegate mDelegate;

    public LemonHelloAction(String title, LemonHelloActionDelegate delegate) {
        this(title, Color.rgb(0, 122, 255), delegate);
    }

    public LemonHelloAction(String title, int titleColor, LemonHelloActionDelegate delegate) {
        mTitle = title;
        mTitleColor = titleColor;
        mDelegate = delegate;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleColor() {
        return mTitleColor;
    }

    LemonHelloActionDelegate getDelegate() {
        return mDelegate;
    }
}
