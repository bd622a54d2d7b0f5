/*
 * Stand-in for the LemonHello dialog library (net.lemonsoft.lemonhello), which is not served here.
 * It has only what SettingActivity and MessageActivity use: LemonHello.getWarningHello(title, text)
 * gives a LemonHelloInfo; addAction adds a LemonHelloAction (text, optional text colour, delegate);
 * show(context) opens a real android.app.AlertDialog with the title, the text and one button per
 * action; a button calls its delegate with the LemonHelloView, whose hide() closes the dialog.
 */
package net.lemonsoft.lemonhello;

public class LemonHello {

    /**
     * A warning dialog with the given title and text and no actions yet.
     */
    public static LemonHelloInfo getWarningHello(String title, String content) {
        return new LemonHelloInfo(title, content);
    }
}
