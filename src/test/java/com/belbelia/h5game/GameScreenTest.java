/*
 * Tests the game screen and the bridge the page talks to. Before each test, MainActivity is
 * started through Launch.game and the AndroidToJs object registered under "android" is fetched.
 * Each test calls the bridge as the page would, drains the main looper, and then checks the
 * WebView's last evaluated script, toasts, dialogs or the content view's children. The ad ids in
 * ADManager are static, and some tests blank them to force a load error, so restoreAdIds puts them
 * back after every test.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.td.wdysjrj.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Both fields are set again before each test by startGame.
     */
    private MainActivity game;
    private AndroidToJs page;

    @Before
    public void startGame() {
        game = Launch.game();
        page = Launch.bridge(game);
    }

    @After
    public void restoreAdIds() {
        // An empty id is how these tests force a failed load. The fields are static and would
        // outlive the test, so they are reset to the placeholder values.
        ADManager.Reward_Video = "YOUR_REWARD_VIDEO_ID";
        ADManager.BannerId = "YOUR_BANNER_ID";
    }

    /**
     * The shadow keeps only the most recent evaluateJavascript call, so this returns null when
     * nothing was ever sent back to the page.
     */
    private String lastJs() {
        return shadowOf(Launch.webView(game)).getLastEvaluatedJavascript();
    }

    @Test
    public void loadsTheGamePageWithTheBridge() throws Exception {
        assertEquals("file:///android_asset/index.html", shadowOf(Launch.webView(game)).getLastLoadedUrl());
        assertTrue(Launch.webView(game).getSettings().getJavaScriptEnabled());
        assertNotNull(page);
        // Opening the asset proves index.html is packaged; if it were missing, open would throw
        // and the test would fail.
        RuntimeEnvironment.getApplication().getAssets().open("index.html").close();
    }

    @Test
    public void verifiedRewardVideoTellsThePageOfSuccess() {
        page.showAds(1);
        Launch.idle();

        // adShowSuccess posts its script to the UI thread, and the idle above runs it.
        assertEquals("adShowSuccess()", lastJs());
    }

    @Test
    public void skippedRewardVideoGivesNoReward() {
        page.showAds(1);
        Launch.idle();
        ((TTRewardVideoAd) TTAdNative.lastServed).interactionListener.onSkippedVideo();
        Launch.idle();

        assertEquals("视频未播放完, 不发放奖励.", ShadowToast.getTextOfLatestToast());
        // A skipped video must produce both the toast and the failure call to the page.
        assertEquals("adVideoShowFail()", lastJs());
    }

    @Test
    public void rewardVideoLoadErrorShowsTheNoAdDialog() {
        // With no id the load fails, so the page gets neither the success call nor the failure
        // call: lastJs stays null.
        ADManager.Reward_Video = "";
        page.showAds(1);
        Launch.idle();

        assertEquals("目前暂无广告, 请稍后再试.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(lastJs());
    }

    @Test
    public void interAndNativeShowAFullScreenVideo() {
        page.showInter();
        Launch.idle();
        TTFullScreenVideoAd inter = (TTFullScreenVideoAd) TTAdNative.lastServed;
        assertTrue(inter.shown);

        page.showNative();
        Launch.idle();
        // showNative requests a new full-screen video ad instead of reusing the interstitial, and
        // that ad is shown too.
        assertNotEquals(inter, TTAdNative.lastServed);
        assertTrue(((TTFullScreenVideoAd) TTAdNative.lastServed).shown);
    }

    @Test
    public void bannerSitsAtTheBottomCentreOnceUntilHidden() {
        ViewGroup content = Launch.content(game);
        page.showBanner();
        // A second call before hiding must not add a second banner: the content ends up holding
        // the WebView plus one holder, so the count is 2.
        page.showBanner();
        Launch.idle();

        assertEquals(2, content.getChildCount());
        // Content child 1 is the banner holder, and its child 0 is the FrameLayout placed at the
        // bottom centre that holds the ad view.
        FrameLayout bannerIn = (FrameLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) bannerIn.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) bannerIn.getChildAt(0)).getText().toString());

        page.hideBanner();
        Launch.idle();
        // hideBanner removes the holder, leaving only the WebView.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void bannerLoadErrorOrDislikeRemovesIt() {
        ViewGroup content = Launch.content(game);
        page.showBanner();
        Launch.idle();
        ((TTNativeExpressAd) TTAdNative.lastServed).dislikeCallback.onSelected(0, "不感兴趣", false);
        Launch.idle();
        assertEquals(1, content.getChildCount());

        // With a blank id the load fails and no holder stays in the content view.
        ADManager.BannerId = "";
        page.showBanner();
        Launch.idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void helpDialogOkHidesTheNavigationBar() {
        page.showage();
        Launch.idle();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(help).getMessage().toString().startsWith("本游戏主要功能如下"));

        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();

        int flags = game.getWindow().getDecorView().getSystemUiVisibility();
        // After the positive button is clicked, the hide-navigation bit must be set on the game's
        // decor view.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void privacyDialogLinksShowTheirPageOnceLoaded() {
        // Web views inflated from now on finish loading their page, as a reachable page would.
        game.getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if (!name.equals("WebView")) {
                    return null;
                }
                WebView web = new WebView(context, attrs);
                // Triggers the page-started and page-finished client callbacks, so the code that
                // waits for a finished load goes ahead.
                shadowOf(web).performSuccessfulPageLoadClientCallbacks();
                return web;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        page.showprivate();
        Launch.idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView message = privacy.findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(message);
        // Right after the click, the privacy dialog is still the latest one; the agreement dialog
        // only appears on a later looper pass, once the page reports it has finished.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        Launch.idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        WebView web = agreement.findViewById(R.id.priv_web);
        assertEquals("https://st.studio.example/private/td?channel=taptap&g=葫芦娃枪战精英&p=p2", shadowOf(web).getLastLoadedUrl());
        // A link followed inside the page finishes loading again: the shown dialog stays the only one.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://st.studio.example/next");
        // A second finished load from the same web view must not open another dialog.
        assertSame(agreement, ShadowDialog.getLatestDialog());

        privacy.findViewById(R.id.pri_alert_dialog_yes).performClick();
        // The yes button closes the privacy dialog.
        assertFalse(privacy.isShowing());
    }
}
