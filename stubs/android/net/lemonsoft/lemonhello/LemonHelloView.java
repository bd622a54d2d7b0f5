// Part of the LemonHello dialog library stand-in; LemonHello.java says what it is.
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
