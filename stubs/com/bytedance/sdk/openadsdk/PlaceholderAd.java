/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * What every placeholder ad shares: its download listener, its interaction type and the main
 * thread its callbacks run on.
 */
public abstract class PlaceholderAd {

    public TTAppDownloadListener downloadListener;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * A solid orange box with the word 广告.
     */
    static View placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#e07b39"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
