/*
 * Prints to standard output what the player would see: every non-blank TextView in LogoActivity's
 * window, then the consent dialog's message and two button labels, then the address the game
 * screen loads. Nothing is asserted, so the test fails only when a view is missing or a cast
 * fails.
 */
package com.belbelia.h5game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.td.wdysjrj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start example, run only by the README's start command: launches the app as the launcher does
 * and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LogoActivity logo = Launch.logo();
        System.out.println("== LogoActivity shows:");
        printTexts(logo.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("== Consent dialog shows:");
        System.out.println(((TextView) consent.findViewById(R.id.pri_alert_dialog_message)).getText());
        System.out.println("[" + ((TextView) consent.findViewById(R.id.pri_alert_dialog_pri)).getText() + "] ["
                + ((TextView) consent.findViewById(R.id.pri_alert_dialog_yes)).getText() + "]");

        // The game screen is started directly, separately from the logo screen and without going
        // through consent.
        WebView web = Launch.webView(Launch.game());
        System.out.println("== MainActivity loads: " + shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Walks the tree depth-first in child order. A TextView is printed when its trimmed text is
     * not empty, and any ViewGroup is searched through its children.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
