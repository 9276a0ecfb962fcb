/*
 * Stand-in for the remote ad-switch client (a server that commands the app's ads; not part of
 * this project). No server is reached: no switch values are loaded unless a test loads some.
 * See README.md.
 */
package com.njtd.hlwqzjy.android;

import java.util.Map;

public class a {

    /**
     * The app's version code, android:versionCode in AndroidManifest.xml.
     */
    private static final int VERSION_CODE = 1;

    private static Map<String, Integer> levels = null;

    /**
     * Whether switch values are loaded.
     */
    public static boolean c() {
        return levels != null;
    }

    /**
     * The level loaded for the switch id, 0 when there is none.
     */
    public static int a(String id) {
        Integer level = levels == null ? null : levels.get(id);
        return level == null ? 0 : level;
    }

    public static int b() {
        return VERSION_CODE;
    }

    /**
     * For a test's own call only: loads switch values as the server would send them.
     */
    public static void load(Map<String, Integer> values) {
        levels = values;
    }
}
