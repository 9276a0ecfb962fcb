/*
 * Keeps one shared record of a splash ad, with its splash view and the window's decor view, and a
 * flag saying whether the small-window effect is supported. Callers get the shared instance and
 * then fill it through the two setters.
 */
package com.belbelia.h5game;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Keeps the splash ad and its views for the click-eye (small window after the splash) effect.
 */
public class SplashClickEyeManager {

    private static SplashClickEyeManager instance;

    private boolean supportSplashClickEye = false;
    private TTSplashAd splashAd;
    private View splashView;
    private View decorView;

    /**
     * Created on the first call; the context argument is not stored.
     */
    public static SplashClickEyeManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSupportSplashClickEye(boolean support) {
        supportSplashClickEye = support;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }
}
