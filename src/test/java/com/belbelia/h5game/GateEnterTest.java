/*
 * With consent stored and the startup check answering 500, the test expects the anti-addiction
 * session to start within 3 seconds. The game screen should start only after 6 seconds, and
 * LogoActivity should then be finishing. A player id must be saved in the TAPTAP preferences and
 * kept when TapSdk.init runs again. Launching LogoActivity a second time in the same process must
 * again show the splash and reach the game.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GateEnterTest {

    @Test
    public void code500StartsTheGameThreeSecondsLaterWithAKeptPlayerId() {
        // This is the code and message the startup check will report; no message is given here.
        AntiAddictionUIKit.answerStartup(500, null);
        Launch.storeConsent();
        ActivityController<LogoActivity> launch = Launch.logoLaunch();
        LogoActivity logo = launch.get();

        Launch.idleFor(3);
        assertTrue(AntiAddictionUIKit.inGame);
        // After 3 seconds the session has started but no activity has been launched, because the
        // start waits for more time.
        assertNull(shadowOf(logo).getNextStartedActivity());
        Launch.idleFor(3);

        Intent started = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        SharedPreferences tap = RuntimeEnvironment.getApplication().getSharedPreferences("TAPTAP", 0);
        String userId = tap.getString("userId", null);
        assertNotNull(userId);
        boolean[] entered = {false};
        // The array lets the lambda record the callback. init must call back and leave the stored
        // userId unchanged.
        TapSdk.init(logo, () -> entered[0] = true);
        Launch.idle();
        assertTrue(entered[0]);
        assertEquals(userId, tap.getString("userId", null));

        // The game was left and the app is launched again in the same process.
        launch.pause().stop().destroy();
        LogoActivity again = Launch.logo();
        assertEquals(1, Launch.splashContainer(again).getChildCount());
        Launch.idleFor(3);
        Launch.idleFor(3);
        started = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
