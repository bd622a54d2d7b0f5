/*
 * Opens the popup menu of each tab in MainActivity under Robolectric and picks one row from each.
 * pick drives one round: it clicks the menu button, checks that the window dimmed to 0.5 alpha,
 * and clicks the row found by popupText. It then checks the started activity, that no popup still
 * shows the row, and that alpha is back to 1.
 */
package com.melrinor.flight.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.melrinor.flight.R;
import com.melrinor.flight.view.activity.MainActivity;
import com.melrinor.flight.view.activity.MessageActivity;
import com.melrinor.flight.view.activity.SettingActivity;
import com.melrinor.flight.view.fragment.TripFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu of the query tab and of the trips tab: dims the screen while open, row 0 opens the
 * messages, row 1 the settings, and the menu closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class UIPopupMenuTest {

    @Test
    public void menuOnBothTabsOpensMessagesAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tripMenu = null;
        // The trips tab's menu button is looked up inside TripFragment's own view, since the
        // activity-wide lookup below returns a single iv_menu view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TripFragment) {
                tripMenu = f.getView().findViewById(R.id.iv_menu);
            }
        }
        pick(activity, activity.findViewById(R.id.iv_menu), "消息通知", MessageActivity.class);
        pick(activity, tripMenu, "用户设置", SettingActivity.class);
    }

    private static void pick(MainActivity activity, View menu, String row, Class<?> expected) {
        click(menu);
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0.001f);
        // The click goes to the title's parent, the whole row, rather than to the text itself.
        click((View) popupText(row).getParent());
        assertEquals(expected.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(popupText(row));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    /** The row title with that text in an open popup window, or null. */
    private static View popupText(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        // Searches the root view of every window WindowManagerGlobal tracks, so the popup's own
        // window is included. FIND_VIEWS_WITH_TEXT can match other views as well, hence the check
        // for the popup title id.
        for (String name : wm.getViewRootNames()) {
            ArrayList<View> found = new ArrayList<>();
            wm.getRootView(name).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.getId() == R.id.tv_popup_title) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
