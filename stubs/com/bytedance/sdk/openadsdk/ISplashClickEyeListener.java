/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
