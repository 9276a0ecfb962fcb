/*
 * Stand-in for the ad SDK (not part of this project): no network, one placeholder ad served
 * on the main thread for any slot with a code id. See README.md.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
