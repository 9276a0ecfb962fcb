package com.belbelia.h5game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.td.wdysjrj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== LogoActivity shows:");
        printTexts(logo.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("== Consent dialog shows:");
        System.out.println(((TextView) consent.findViewById(R.id.pri_alert_dialog_message)).getText());
        System.out.println("[" + ((TextView) consent.findViewById(R.id.pri_alert_dialog_pri)).getText() + "] ["
                + ((TextView) consent.findViewById(R.id.pri_alert_dialog_yes)).getText() + "]");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("== MainActivity loads: " + shadowOf(web).getLastLoadedUrl());
    }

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
