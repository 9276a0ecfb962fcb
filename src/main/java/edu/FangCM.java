package edu;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

/**
 * Play-time records for the anti-addiction service.
 */
public class FangCM {

    /**
     * Ends the play session with the anti-addiction service, which records the time played.
     */
    public static void updatePlayTime() {
        AntiAddictionUIKit.leaveGame();
    }
}
