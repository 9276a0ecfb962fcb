/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd extends PlaceholderAd {

    /**
     * How long the splash counts down once it is on screen.
     */
    private static final long COUNTDOWN_MILLIS = 3000;

    private final View splashView;
    public AdInteractionListener interactionListener;
    public ISplashClickEyeListener clickEyeListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(View view) {
        splashView = view;
        // The countdown starts when the view is shown and ends only while it is still shown.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionListener != null) {
                            interactionListener.onAdShow(splashView, getInteractionType());
                        }
                    }
                });
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionListener != null && splashView.isAttachedToWindow()) {
                            interactionListener.onAdTimeOver();
                        }
                    }
                }, COUNTDOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
}
