/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final int ERROR_NO_APP_ID = 4000;
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Succeeds when the config names an app id, else fails; answers on the main thread.
     */
    public static void init(Context context, final TTAdConfig config, final InitCallback callback) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (config.appId == null || config.appId.isEmpty()) {
                    callback.fail(ERROR_NO_APP_ID, "app id is missing");
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
