/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd extends PlaceholderAd {

    private final View expressView;
    private final float width;
    private final float height;
    public ExpressAdInteractionListener interactionListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(View view, float width, float height) {
        expressView = view;
        this.width = width;
        this.height = height;
    }

    /**
     * There is only one placeholder, so nothing rotates.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(expressView, width, height);
        }
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }
}
