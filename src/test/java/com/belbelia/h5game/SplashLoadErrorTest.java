/*
 * A blank splash id makes the splash load fail. LogoActivity is then expected to go straight to
 * the startup check, which refuses in this test. The container stays empty, and the alert shows
 * the exact message the kit was given.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashLoadErrorTest {

    @Test
    public void failedSplashLoadGoesToTheGateWhichShowsTheServiceDescription() {
        ADManager.SplashId = "";
        AntiAddictionUIKit.answerStartup(AntiAddictionUIKit.CODE_REFUSED, "当前为未成年人非游戏时间");
        Launch.storeConsent();
        LogoActivity logo = Launch.logo();

        assertEquals(0, Launch.splashContainer(logo).getChildCount());
        assertEquals("当前为未成年人非游戏时间",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
