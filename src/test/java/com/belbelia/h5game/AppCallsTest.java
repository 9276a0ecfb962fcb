/*
 * Robolectric tests of the static entry points that start the ad SDK, switch an activity to full
 * screen and exit the app. Each test makes one call, drains the main looper with Launch.idle so
 * that posted work runs, and then checks logs, window attributes or the game screen's state. The
 * exit test installs a SecurityManager that turns System.exit into an exception. That manager is
 * removed in finally before the asserts run.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppCallsTest {

    @Test
    public void initAppStartsTheAdSdk() {
        Chuanshanjia.initApp(RuntimeEnvironment.getApplication());
        Launch.idle();

        // The only proof of success is this exact log line under the Chuanshanjia tag, so changing
        // the message text fails the test.
        assertTrue(ShadowLog.getLogsForTag("Chuanshanjia").stream()
                .anyMatch(log -> log.msg.equals("==== init SSJ success!")));
    }

    @Test
    public void fullScreenModelUsesTheShortEdgesWhenTheWindowHasInsets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chuanshanjia.openFullScreenModel(activity);
        Launch.idle();

        // Both the short-edges cutout mode and the fullscreen flag are expected; masking with the
        // flag keeps other visibility bits out of the comparison.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    @SuppressWarnings("removal")
    public void exitEndsThePlaySessionBeforeEnding() {
        MainActivity game = Launch.game();
        AntiAddictionUIKit.enterGame();
        // An array lets the anonymous class record the status; -1 means exit was never called, so
        // the later check for 0 proves exit(0) was reached.
        int[] exitStatus = {-1};
        // Stops System.exit so the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that every check other than exit passes, including the one made by
            // installing the manager itself.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            Chuanshanjia.exit();
        } catch (SecurityException expected) {
            // System.exit was reached.
        } finally {
            // Removed in finally so later tests in the same JVM are not blocked from exiting or
            // setting managers.
            System.setSecurityManager(null);
        }

        assertEquals(0, exitStatus[0]);
        // By the time exit is reached, the play session must be over and the game activity
        // finishing.
        assertFalse(AntiAddictionUIKit.inGame);
        assertTrue(game.isFinishing());
    }
}
