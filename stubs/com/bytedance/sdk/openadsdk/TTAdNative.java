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

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static boolean hasNoAd(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    private static <T extends PlaceholderAd> T serve(T ad) {
        lastServed = ad;
        return ad;
    }

    /**
     * The placeholder is served at once, so the timeout never runs out.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (hasNoAd(slot)) {
                    listener.onError(ERROR_NO_AD, "no ad for slot " + slot.codeId);
                } else {
                    listener.onSplashAdLoad(serve(new TTSplashAd(PlaceholderAd.placeholderView(context))));
                }
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (hasNoAd(slot)) {
                    listener.onError(ERROR_NO_AD, "no ad for slot " + slot.codeId);
                } else {
                    TTNativeExpressAd ad = new TTNativeExpressAd(PlaceholderAd.placeholderView(context),
                            slot.expressWidth, slot.expressHeight);
                    listener.onNativeExpressAdLoad(Collections.singletonList(serve(ad)));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (hasNoAd(slot)) {
                    listener.onError(ERROR_NO_AD, "no ad for slot " + slot.codeId);
                } else {
                    TTFullScreenVideoAd ad = serve(new TTFullScreenVideoAd());
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (hasNoAd(slot)) {
                    listener.onError(ERROR_NO_AD, "no ad for slot " + slot.codeId);
                } else {
                    TTRewardVideoAd ad = serve(new TTRewardVideoAd());
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                }
            }
        });
    }
}
