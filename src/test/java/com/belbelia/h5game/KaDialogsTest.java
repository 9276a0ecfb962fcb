/*
 * Checks, through the toast and alert shadows, that Ka.toast and Ka.alert show nothing before
 * Ka.unityInit has been given an activity, and show their text once it has. A second test checks
 * that the alert taking an activity shows its message directly.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KaDialogsTest {

    private static String latestAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void toastAndAlertShowOnlyAfterUnityInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With null there is no activity to show on, so the test expects neither the toast nor the
        // alert to appear.
        Ka.unityInit(null);
        Ka.toast("提示");
        Ka.alert("消息");
        // Idle before checking, so any work the calls posted has run.
        Launch.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Ka.unityInit(activity);
        Ka.toast("提示");
        Ka.alert("消息");
        Launch.idle();
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
        assertEquals("消息", latestAlert());
    }

    @Test
    public void alertOnAnActivityShowsTheMessage() {
        Ka.alert(Robolectric.buildActivity(Activity.class).setup().get(), "网络错误");
        Launch.idle();
        assertEquals("网络错误", latestAlert());
    }
}
