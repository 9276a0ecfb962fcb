/*
 * Helpers shared by the suites. They start LogoActivity with a launcher intent or MainActivity
 * directly, and drain the main looper after each start so work posted during creation has run.
 * They also find views by their position in the content tree, so changing the order in which the
 * activities add views breaks these finders. storeConsent writes the preference a previous consent
 * leaves behind, so tests can skip the consent dialog.
 */
package com.belbelia.h5game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app's screens under Robolectric as the app starts them, and finds their parts.
 */
final class Launch {

    /**
     * Static helpers only; never instantiated.
     */
    private Launch() {
    }

    static LogoActivity logo() {
        return logoLaunch().get();
    }

    static ActivityController<LogoActivity> logoLaunch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start, resume and makes the activity visible; idle then runs what
        // those steps posted.
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class, launcher).setup();
        idle();
        return logo;
    }

    static MainActivity game() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return game;
    }

    /**
     * What an earlier launch's consent leaves behind.
     */
    static void storeConsent() {
        // commit writes synchronously, so the value is already stored when the next activity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("td_ssj", 0).edit()
                .putString("private_check", "true").commit();
    }

    static ViewGroup content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The splash container is the last view LogoActivity adds to its root layout.
     */
    static FrameLayout splashContainer(LogoActivity logo) {
        ViewGroup root = (ViewGroup) content(logo).getChildAt(0);
        // The last child is read, so the container is found even if other views are added before
        // it.
        return (FrameLayout) root.getChildAt(root.getChildCount() - 1);
    }

    static WebView webView(MainActivity game) {
        // MainActivity sets the WebView itself as its content view, so it is child 0.
        return (WebView) content(game).getChildAt(0);
    }

    static AndroidToJs bridge(MainActivity game) {
        // The shadow returns the object registered under this name, or null if none was added.
        return (AndroidToJs) shadowOf(webView(game)).getJavascriptInterface("android");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        // Unlike idle, this also moves the looper clock forward, so runnables delayed by up to the
        // given seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
