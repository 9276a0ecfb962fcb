/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;

    public static final int AD_TYPE_COMMON_VIDEO = 0;
    public static final int AD_TYPE_PLAYABLE_VIDEO = 1;
    public static final int AD_TYPE_PLAYABLE = 2;

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
