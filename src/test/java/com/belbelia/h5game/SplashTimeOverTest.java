/*
 * With consent stored and the splash left for 3 seconds, the test expects the splash container to
 * be emptied and exactly one refusal alert showing the default message. Back must not dismiss that
 * alert. One more call to LogoActivity.next plus 5 more seconds must add no dialog and start no
 * activity, so the gate runs only once.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTimeOverTest {

    @Test
    public void timeOverRunsTheRefusingGateOnce() {
        Launch.storeConsent();
        LogoActivity logo = Launch.logo();

        Launch.idleFor(3);

        assertEquals(0, Launch.splashContainer(logo).getChildCount());
        assertEquals("对不起，您未实名认证或账号为未成年人在非游戏时间段，无法继续游戏。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        // The alert is still showing after back, so it cannot be cancelled.
        refusal.onBackPressed();
        assertTrue(refusal.isShowing());

        LogoActivity.next();
        Launch.idleFor(5);

        // Still one shown dialog after the extra next call, so the gate did not run again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(logo).getNextStartedActivity());
        assertFalse(logo.isFinishing());
    }
}
