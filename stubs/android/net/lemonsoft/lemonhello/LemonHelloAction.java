/*
 * Stand-in for the LemonHello dialog library (net.lemonsoft.lemonhello), which is not served here.
 * It has only what SettingActivity and MessageActivity use: LemonHello.getWarningHello(title, text)
 * gives a LemonHelloInfo; addAction adds a LemonHelloAction (text, optional text colour, delegate);
 * show(context) opens a real android.app.AlertDialog with the title, the text and one button per
 * action; a button calls its delegate with the LemonHelloView, whose hide() closes the dialog.
 */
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
