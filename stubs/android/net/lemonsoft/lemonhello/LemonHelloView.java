/*
 * Stand-in for the LemonHello dialog library (net.lemonsoft.lemonhello), which is not served here.
 * It has only what SettingActivity and MessageActivity use: LemonHello.getWarningHello(title, text)
 * gives a LemonHelloInfo; addAction adds a LemonHelloAction (text, optional text colour, delegate);
 * show(context) opens a real android.app.AlertDialog with the title, the text and one button per
 * action; a button calls its delegate with the LemonHelloView, whose hide() closes the dialog.
 */
package net.lemonsoft.lemonhello;

import android.app.Dialog;

public class LemonHelloView {

    private final Dialog mDialog;

    LemonHelloView(Dialog dialog) {
        mDialog = dialog;
    }

    /**
     * Closes the dialog.
     */
    public void hide() {
        mDialog.dismiss();
    }
}
