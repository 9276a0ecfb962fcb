/*
 * Stand-in for the anti-addiction (real-name and play-time) service (not part of this project).
 * No real-name check can be made here, so startup refuses unless a test sets the answer. See
 * README.md.
 */
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extra);
}
