/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends PlaceholderAd {

    private static final int REWARD_AMOUNT = 1;

    public RewardAdInteractionListener interactionListener;
    public RewardAdInteractionListener playAgainListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public int getRewardVideoAdType() {
        return TTAdConstant.AD_TYPE_COMMON_VIDEO;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        playAgainListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
    }

    /**
     * The placeholder video plays to its end at once: shown, complete, reward verified, closed.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                    interactionListener.onVideoComplete();
                    interactionListener.onRewardVerify(true, REWARD_AMOUNT, null, 0, null);
                    interactionListener.onAdClose();
                }
            }
        });
    }
}
