/*
 * Exercises SettingActivity row by row, using the click and clickDialogButton helpers from
 * MessageActivityTest. The notice flag is first stored through SpUtil, so the screen starts from a
 * known value. Each tap on ll_notice flips both the flag and the switch image. The update row
 * opens an alert whose OK button closes it, the rate row starts a market view intent, and back
 * finishes the activity.
 */
package com.melrinor.flight.view.activity;

import static com.melrinor.flight.view.activity.MessageActivityTest.click;
import static com.melrinor.flight.view.activity.MessageActivityTest.clickDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.melrinor.flight.R;
import com.melrinor.flight.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings: the notice switch shows and flips the stored flag, the update check says it is the
 * newest version, rating opens the store page of this app, back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void noticeUpdateEvaluateAndBack() {
        SpUtil.setParam(RuntimeEnvironment.getApplication(), "is_open_notice", true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView notice = (ImageView) activity.findViewById(R.id.mNotice);
        // With the flag stored as true the switch shows switch_off: the image is the inverse of
        // the flag, as the two toggles below confirm.
        assertEquals(R.mipmap.switch_off, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.ll_notice));
        // The default passed to getParam is the opposite of the expected value, so the assertion
        // fails if the key was never written.
        assertEquals(false, SpUtil.getParam(activity, "is_open_notice", true));
        assertEquals(R.mipmap.switch_on, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.ll_notice));
        assertEquals(true, SpUtil.getParam(activity, "is_open_notice", false));
        assertEquals(R.mipmap.switch_off, shadowOf(notice.getDrawable()).getCreatedFromResId());

        click(activity.findViewById(R.id.ll_update));
        assertEquals("当前已是最新版本！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // clickDialogButton also asserts that the dialog closed after the button press.
        clickDialogButton("确定");

        click(activity.findViewById(R.id.ll_evaluate));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URI is built from the activity's own package name, so the check holds for whatever
        // package the build produces.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());

        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
