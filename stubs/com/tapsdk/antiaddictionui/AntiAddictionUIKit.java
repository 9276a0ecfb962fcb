/*
 * Stand-in for the anti-addiction (real-name and play-time) service (not part of this project).
 * No real-name check can be made here, so startup refuses unless a test sets the answer. See
 * README.md.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

import java.util.HashMap;
import java.util.Map;

public class AntiAddictionUIKit {

    /**
     * The player could not be checked, so may not play.
     */
    public static final int CODE_REFUSED = 1000;

    private static AntiAddictionUICallback callback;
    private static int startupCode = CODE_REFUSED;
    private static Map<String, Object> startupExtra = null;

    /**
     * Whether a play session is open: from enterGame to leaveGame.
     */
    public static boolean inGame = false;

    public static void init(Activity activity, String gameId, AntiAddictionFunctionConfig config,
                            AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    /**
     * Answers through the callback given to init, on the main thread.
     */
    public static void startup(Activity activity, boolean useTapLogin, String userId) {
        final AntiAddictionUICallback target = callback;
        final int code = startupCode;
        final Map<String, Object> extra = startupExtra;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onCallback(code, extra);
            }
        });
    }

    public static void enterGame() {
        inGame = true;
    }

    public static void leaveGame() {
        inGame = false;
    }

    /**
     * For a test's own call only: the answer that startup gives from now on, with a description
     * when one is given.
     */
    public static void answerStartup(int code, String description) {
        startupCode = code;
        startupExtra = null;
        if (description != null) {
            startupExtra = new HashMap<>();
            startupExtra.put("description", description);
        }
    }
}
