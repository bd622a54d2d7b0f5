package com.melrinor.flight.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melrinor.flight.R;
import com.melrinor.flight.bean.MessageBean;
import com.melrinor.flight.dao.MessageDao;
import com.melrinor.flight.view.view.RefreshLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages: the empty state, the list, a pull that ends by itself, deleting one row through its
 * tip (the row moving up keeps its tip hidden), and clearing all after the dialog asks ("取消"
 * keeps them, "确定删除" deletes all and shows the empty state).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void listDeleteOneAndClearAll() throws Exception {
        // No messages exist yet, so the empty state shows and the clear button is hidden.
        MessageActivity empty = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_clear).getVisibility());

        for (String no : new String[]{"MF8101", "CA1816", "MU5138"}) {
            MessageBean bean = new MessageBean();
            bean.realmSet$flightNo(no);
            MessageDao.getInstance().insert(bean);
        }
        // A new activity is built because the first one read the store before these inserts.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        // Lets the list lay out its rows.
        idle();
        assertEquals(3, rows(list).size());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data).getVisibility());

        // this screen sets no refresh listener: a pull ends by itself
        RefreshLayout refresh = (RefreshLayout) activity.findViewById(R.id.mRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y; x stays at 100. Moving from y 100 to 900 drags 800 px
        // down, far enough to start a pull, and the up at 900 releases it.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 100, touch[1], 0));
        }
        assertFalse(refresh.isRefreshing());

        View first = rows(list).get(0);
        // the long press is consumed, so lifting the finger does not also click the row
        assertTrue(first.performLongClick());
        View tip = first.findViewById(R.id.ic_delete);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        // The toast text must match the screen's string exactly, including the trailing "!".
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MessageDao.getInstance().findAll().size());
        assertEquals(2, rows(list).size());
        // the row that moved up starts with its tip hidden
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.ic_delete).getVisibility());

        // The first clear is cancelled and the store keeps both messages. The second clear is
        // confirmed.
        click(activity.findViewById(R.id.tv_clear));
        clickDialogButton("取消");
        assertEquals(2, MessageDao.getInstance().findAll().size());
        click(activity.findViewById(R.id.tv_clear));
        clickDialogButton("确定删除");
        assertEquals(0, MessageDao.getInstance().findAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_clear).getVisibility());
    }

    /** Shown rows that hold a message. */
    private static ArrayList<View> rows(RecyclerView list) {
        idle();
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_content) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Clicks the button with that text in the open dialog, which then closes. */
    static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Matches views by their shown text. The first hit is clicked, and an empty result fails
        // on get(0).
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
        // A button click must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Idles after the click so queued main-looper work has run when the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
