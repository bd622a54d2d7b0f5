/*
 * Stand-in for the LemonHello dialog library (net.lemonsoft.lemonhello), which is not served here.
 * It has only what SettingActivity and MessageActivity use: LemonHello.getWarningHello(title, text)
 * gives a LemonHelloInfo; addAction adds a LemonHelloAction (text, optional text colour, delegate);
 * show(context) opens a real android.app.AlertDialog with the title, the text and one button per
 * action; a button calls its delegate with the LemonHelloView, whose hide() closes the dialog.
 */
package net.lemonsoft.lemonhello.interfaces;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public interface LemonHelloActionDelegate {

    void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction);
}
