/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends PlaceholderAd {

    public FullScreenVideoAdInteractionListener interactionListener;
    public boolean shown = false;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public int getFullVideoAdType() {
        return TTAdConstant.AD_TYPE_COMMON_VIDEO;
    }

    /**
     * The placeholder video plays to its end at once: shown, complete, closed.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        post(new Runnable() {
            @Override
            public void run() {
                shown = true;
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                    interactionListener.onVideoComplete();
                    interactionListener.onAdClose();
                }
            }
        });
    }
}
