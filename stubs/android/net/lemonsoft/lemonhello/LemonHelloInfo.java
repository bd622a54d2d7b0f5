// Part of the LemonHello dialog library stand-in; LemonHello.java says what it is.
package net.lemonsoft.lemonhello;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LemonHelloInfo {

    private final String mTitle;
    private final String mContent;
    private final List<LemonHelloAction> mActions = new ArrayList<>();

    LemonHelloInfo(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public LemonHelloInfo addAction(LemonHelloAction action) {
        mActions.add(action);
        return this;
    }

    /**
     * Opens the dialog: title, text, and a row with one button per action, in the order added.
     */
    public void show(Context context) {
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setView(buttons)
                .create();
        final LemonHelloView helloView = new LemonHelloView(dialog);
        for (final LemonHelloAction action : mActions) {
            Button button = new Button(context);
            button.setText(action.getTitle());
            button.setTextColor(action.getTitleColor());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.getDelegate().onClick(helloView, LemonHelloInfo.this, action);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.show();
    }
}
