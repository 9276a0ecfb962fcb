/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private static final int ERROR_NO_AD = 20001;

    /**
     * The last ad served, so a test can play the user's part through the listeners it keeps.
     */
    public static PlaceholderAd lastServed;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface LoadListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends LoadListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends LoadListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends LoadListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends LoadListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static <T extends PlaceholderAd> T serve(T ad) {
        lastServed = ad;
        return ad;
    }

    /**
     * On the main thread: onError for a slot with no code id, else the ad is served.
     */
    private static void answer(final AdSlot slot, final LoadListener listener, final Runnable serveAd) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (slot.codeId == null || slot.codeId.isEmpty()) {
                    listener.onError(ERROR_NO_AD, "no ad for slot " + slot.codeId);
                } else {
                    serveAd.run();
                }
            }
        });
    }

    /**
     * The placeholder is served at once, so the timeout never runs out.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(serve(new TTSplashAd(PlaceholderAd.placeholderView(context))));
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                TTNativeExpressAd ad = new TTNativeExpressAd(PlaceholderAd.placeholderView(context),
                        slot.expressWidth, slot.expressHeight);
                listener.onNativeExpressAdLoad(Collections.singletonList(serve(ad)));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                TTFullScreenVideoAd ad = serve(new TTFullScreenVideoAd());
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                TTRewardVideoAd ad = serve(new TTRewardVideoAd());
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }
}
