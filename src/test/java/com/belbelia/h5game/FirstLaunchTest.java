/*
 * Covers the first launch with no stored consent. The logo screen shows the health notice and a
 * consent dialog, and the splash container stays empty until the player agrees. Agreeing closes
 * the dialog, stores "true" under private_check in the td_ssj preferences and lets the splash ad
 * fill the container. The second test checks that each of the two links in the consent message
 * opens its page in a new web dialog.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.td.wdysjrj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void agreeingStoresConsentAndShowsTheSplashAd() {
        LogoActivity logo = Launch.logo();
        // The notice is child 0 of the root layout, which is child 0 of the content view.
        TextView notice = (TextView) ((android.view.ViewGroup) Launch.content(logo).getChildAt(0)).getChildAt(0);
        assertTrue(notice.getText().toString().startsWith("健康游戏忠告"));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // An empty container shows that no splash ad is requested before consent is given.
        assertEquals(0, Launch.splashContainer(logo).getChildCount());

        consent.findViewById(R.id.pri_alert_dialog_yes).performClick();
        // Idling runs the posted splash load before the container is read.
        Launch.idle();

        assertFalse(consent.isShowing());
        assertEquals("true", RuntimeEnvironment.getApplication().getSharedPreferences("td_ssj", 0)
                .getString("private_check", null));
        TextView ad = (TextView) Launch.splashContainer(logo).getChildAt(0);
        assertEquals("广告", ad.getText().toString());
    }

    @Test
    public void consentLinksOpenTheirPagesInAWebDialog() {
        Launch.logo();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected: index 0 for the service agreement and index 1
        // for the privacy policy.
        assertEquals(2, links.length);
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        links[0].onClick(message);
        // The two expected addresses differ only in the final p parameter: p2 for the agreement
        // and p for the privacy policy.
        assertEquals("https://privacy.example/private/td?channel=taptap&g=我的异世界日记&p=p2", loadedInLatestDialog());
        links[1].onClick(message);
        assertEquals("https://privacy.example/private/td?channel=taptap&g=我的异世界日记&p=p", loadedInLatestDialog());
    }

    /**
     * Each click opens a new dialog, so the latest dialog holds the web view that was just loaded.
     * The shadow reports the last address passed to loadUrl.
     */
    private static String loadedInLatestDialog() {
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.priv_web);
        return shadowOf(web).getLastLoadedUrl();
    }
}
