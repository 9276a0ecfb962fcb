/*
 * Connects the game's activity to the TTAdSdk ad library and shows a first-launch consent dialog,
 * keeping all state in static fields. mainActivity must be set by init or unityInit before any
 * method that posts to the UI thread or builds a dialog, and initApp configures the SDK with the
 * app id and download rules. For reward videos, showVideo either shows the ready ad or sets
 * isVideoAutoShow and starts loadVideo, whose cached callback shows it; closing the ad clears
 * rewardVideoAd so the next request loads a new one. showBanner builds an overlay with a
 * bottom-centred frame that receives the rendered banner, and closeBanner detaches it. Results go
 * back through MainActivity.adShowSuccess and adVideoShowFail.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.td.wdysjrj.android.R;

import edu.FangCM;

import java.util.List;

public class Chuanshanjia {

    /**
     * Shared by every UI-thread post, dialog and ad loader in this class; it stays null until init
     * or unityInit runs, so those calls throw before then.
     */
    public static Activity mainActivity = null;

    private static boolean isVideoComplet = false;

    /**
     * Set when showVideo finds no ad ready, and read when the video is cached in order to show it.
     * Cleared once the ad is shown.
     */
    private static boolean isVideoAutoShow = false;

    /**
     * Set by loadVideo and cleared by every load callback (error, load, both cached overloads) and
     * by close or error of a shown ad, so showVideo starts no second load while one is pending.
     */
    private static boolean isVideoLoading = false;

    /**
     * A new loader is created on each loadVideo call, bound to the current mainActivity.
     */
    private static TTAdNative videoAd = null;

    /**
     * Null means no reward ad is ready, which is how showVideo decides between showing and
     * loading; set in the load and cached callbacks, cleared in both onAdClose handlers.
     */
    private static TTRewardVideoAd rewardVideoAd = null;
    /**
     * Overwritten by each showInter load; the cached callback shows whatever this holds at that
     * moment.
     */
    private static TTFullScreenVideoAd interAd = null;

    /**
     * Overlay added to the activity content by showBanner; each showBanner replaces it and
     * closeBanner detaches it.
     */
    private static FrameLayout bannerContainer = null;

    /**
     * Opened only by init, so getSp returns the empty string until then.
     */
    private static SharedPreferences sp;

    /**
     * Holds the first ad of the latest banner load, whose rendered view goes into the inner frame.
     */
    private static TTNativeExpressAd bannerAd = null;

    /**
     * Sets only the activity; unlike init it opens no preferences and does not call login, so
     * getSp keeps returning "" unless init also runs.
     */
    public static void unityInit(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Returns "" both before init and when the key is absent, so a caller cannot tell those cases
     * apart.
     */
    public static String getSp(String key) {
        if (sp == null) return "";
        return sp.getString(key, "");
    }

    public static final void alert(final String msg) {
        // Posting to the UI thread lets callers from any thread use this; the dialog is not
        // cancelable, so only the button closes it, and its handler hides the navigation bar
        // again.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mainActivity)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("opps", "====>点击确定之后的逻辑");
                                hideBottomUIMenu();

                            }
                        }).show();
            }
        });

    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected static void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 only get HIDE_NAVIGATION, which the system clears on the next touch;
            // below 12 nothing is changed.
            View v = mainActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = mainActivity.getWindow().getDecorView();
            // IMMERSIVE keeps the bar hidden after touches until the user swipes it in, and the
            // LAYOUT_ flags lay content out as if the bars were absent, so it does not shift when
            // they appear.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            // A translucent navigation bar draws over the content when swiped in rather than
            // pushing it up.
            mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 游戏内首次启动显示协议
     */
    public static final void showPrivateInGame(final Activity activity, final PrivateCallBack callBack) {
        // A null activity returns without a dialog and without calling callBack, so a caller that
        // waits for consent never proceeds.
        if(activity == null){
            return;
        }
        // Created before the listeners so the confirm handler can dismiss it; its content view is
        // replaced only after show.
        final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
        String str = "欢迎您进入《" + "葫芦娃枪战精英" + "》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《服务协议》和《隐私政策》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n点击\"确定\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
        SpannableStringBuilder ss = new SpannableStringBuilder(str);
        // Each bracketed title is six characters including the brackets, so the span covers the
        // brackets too; the text is a constant, so both titles are found.
        int servicePoint = str.indexOf("《服务协议》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the service agreement in the in-app web dialog; this link and the privacy
                // link differ only in the value of the last query parameter.
                Log.i("Chuanshanjia", "=====> 《服务协议》clicked!!https://st.studio.example/private/td?channel=taptap&g=葫芦娃枪战精英&p=p2");
                showPrivWebContent("https://st.studio.example/private/td?channel=taptap&g=葫芦娃枪战精英&p=p" + "2", activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super sets only the colour, so the default underline
                // of a ClickableSpan is not drawn.
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        }, servicePoint, servicePoint + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privPoint = str.indexOf("《隐私政策》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("Chuanshanjia", "=====> 《隐私政策》clicked!!");
                showPrivWebContent("https://st.studio.example/private/td?channel=taptap&g=葫芦娃枪战精英&p=p", activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        }, privPoint, privPoint + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inflated without a parent; it becomes the dialog's content only after show.
        ViewGroup privView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.priv_alert, null);
        TextView msgV = privView.findViewById(R.id.pri_alert_dialog_message);
        TextView yesV = privView.findViewById(R.id.pri_alert_dialog_yes);
        TextView priV = privView.findViewById(R.id.pri_alert_dialog_pri);
        msgV.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        msgV.setMovementMethod(LinkMovementMethod.getInstance());
        yesV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Chuanshanjia", "=====> 隐私政策 确定");
                // The callback runs before the dialog is dismissed, then the navigation bar is
                // hidden again.
                callBack.callBack();
                alertPrivate.dismiss();
                hideBottomUIMenu();
            }
        });
        priV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("opps", "=====> 退出游戏");
                // Declining ends the process at once; nothing is recorded and the activity is not
                // finished first.
                System.exit(0);
            }
        });
        // Not cancelable, so back or an outside tap cannot close the dialog without a choice.
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // AlertDialog installs its own layout when first shown, so setting the custom view after
        // show makes it the one displayed.
        alertPrivate.setContentView(privView);
    }

    /**
     * The dialog is configured here but shown only from onPageFinished, so the user sees it after
     * the page loads; if the page never finishes, it never appears.
     */
    public static final void showPrivWebContent(String alertUrl, Activity activity) {
        AlertDialog.Builder alertContent = new AlertDialog.Builder(activity);
        View alertView = activity.getLayoutInflater().inflate(R.layout.priv_alert_web, null);
        WebView privWebView = alertView.findViewById(R.id.priv_web);
        // Scripts are enabled so the agreement page can run its JavaScript.
        privWebView.getSettings().setJavaScriptEnabled(true);

        privWebView.loadUrl(alertUrl);//设置要访问的网址,这里传递的就是在展示章程时传递过来的url

        privWebView.setWebViewClient(new WebViewClient() {

            // Loading every link in this same view keeps navigation inside the dialog instead of
            // handing the URL to another app; returning true tells the WebView the load was
            // handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //所有的链接都在这个webview中打开
                view.loadUrl(url);
                return true;
            }

            // Cancelling refuses the connection, so a page with a certificate error stays blank.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //安全验证失败时不加载页面
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成后再显示对话框
                // A later page in the same view, such as a followed link, finds it already shown.
                if (alertView.getParent() == null) alertContent.show();
            }

        });

        // A null listener makes the button only dismiss the dialog.
        alertContent.setPositiveButton("确定", null);
        alertContent.setView(alertView);
    }

    /**
     * Expects the Application, so it can run before any activity exists; both callbacks only log,
     * so an init failure shows nowhere but the log.
     */
    public static void initApp(Application app) {
        Log.i("Chuanshanjia", "启动SDK");
        // Direct downloads from ads are allowed only on Wi-Fi, and the SDK runs in a single
        // process.
        TTAdSdk.init(app,
                new TTAdConfig.Builder()

                        .appId("YOUR_APP_ID")
                        .useTextureView(true)
                        .appName("葫芦娃枪战精英")
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                        .supportMultiProcess(false)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("Chuanshanjia", "==== init SSJ success!");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("Chuanshanjia", "==== init SSJ fail!!" + code + "," + msg);
                    }

                });
    }

    /**
     * Stores the activity, runs login, then opens the preferences, so getSp answers "" until this
     * call completes.
     */
    public static void init(MainActivity activity) {

        mainActivity = activity;

        login();
        sp = activity.getSharedPreferences(
                "Chuanshanjia_pay_order", Activity.MODE_PRIVATE);

    }

    /**
     * Only hides the banner; no native ad is loaded here.
     */
    public static void showNative() {

        closeBanner();
    }


    /**
     * 退出
     */
    public static void exit() {
        // Play time is saved first because System.exit ends the process right after finish.
        FangCM.updatePlayTime();
        Log.i("Chuanshanjia", "退出游戏");
        mainActivity.finish();
        System.exit(0);

    }

    /**
     * 更多游戏
     */
    public static void moreGame() {
        // Only logs; no navigation happens.
        Log.i("Chuanshanjia", "更多游戏跳转");
    }

    /**
     * @param activity 设置全面屏
     */
    public static void openFullScreenModel(Activity activity) {
        // Changes the window only on API 28 and later; earlier versions get just the log lines.
        Log.i("Chuanshanjia", "適配2" + Build.VERSION.SDK_INT);
        System.out.println("11111========================");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.i("Chuanshanjia", "適配1");
            final View decorView = activity.getWindow().getDecorView();
            // Posted to the decor view because getRootWindowInsets returns null until the view is
            // attached; if it is still null when the runnable runs, nothing changes.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                    if (rootWindowInsets != null) {
                        // The cutout is only logged; the mode below is set whether or not the
                        // screen has one.
                        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                        System.out.println("run===========" + displayCutout);
                        Log.i("Chuanshanjia", "適配");
                        // 全面屏適配配置

                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

                        // SHORT_EDGES lets the window draw into the cutout area along the short
                        // edges of the screen.
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                        activity.getWindow().setAttributes(lp);

                        // The new flags are ORed with the current ones, so earlier settings such
                        // as the immersive flags from hideBottomUIMenu are kept.
                        int flag = decorView.getSystemUiVisibility() |

                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |

                                View.SYSTEM_UI_FLAG_FULLSCREEN |

                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;



                        decorView.setSystemUiVisibility(flag);
                    }
                }
            });
        }
    }


    /**
     * Builds a log label; an unknown type keeps the default text, which still carries the number.
     */
    private static String getVideoType(int type) {
        String typeName = "未知类型+type=" + type;
        switch (type) {
            case TTAdConstant.AD_TYPE_COMMON_VIDEO:
                typeName = "普通激励视频，type=" + type;
                break;
            case TTAdConstant.AD_TYPE_PLAYABLE_VIDEO:
                typeName = "Playable激励视频，type=" + type;
                break;
            case TTAdConstant.AD_TYPE_PLAYABLE:
                typeName = "纯Playable，type=" + type;
                break;
        }
        return typeName;
    }
    /**
     * 显示激励视频广告
     */
    public static final void showVideo() {
        // Example: with no ad ready, the first call sets isVideoAutoShow and calls loadVideo; a
        // second call before the load finishes only logs, and the cached callback then shows the
        // ad once for both requests.
        if (rewardVideoAd == null) {
            isVideoAutoShow = true;
            if (!isVideoLoading) loadVideo();
            else {
                Log.e("====>", "===> showVideo isVideoLoading is true");
            }
            return;
        }
        // Clearing the flag here stops a later cached callback from showing a second ad on its
        // own.
        isVideoAutoShow = false;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK show call runs on the UI thread with a custom scene name.
                rewardVideoAd.showRewardVideoAd(mainActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }

    /**
     * 加载激励视频
     */
    public static final void loadVideo() {
        // Requests a 500 by 500 express size in landscape orientation from the reward slot
        // ADManager.Reward_Video.
        String cId = ADManager.Reward_Video;
        isVideoLoading = true;
        int width = 500;
        int height = 500;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(cId)
                .setExpressViewAcceptedSize(width, height)
                .setOrientation(TTAdConstant.HORIZONTAL) //期望视频的播放方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();
        videoAd = TTAdSdk.getAdManager().createAdNative(mainActivity);
        videoAd.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("====>", "=== video loadRewardVideoAd onError:" + code + ",msg:" + message);
                // Every load failure alerts the user; isVideoAutoShow stays set, so the next
                // successful cache still shows automatically.
                Ka.alert("目前暂无广告, 请稍后再试.");
                isVideoLoading = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("====>", "=== video onRewardVideoAdLoad:" + getVideoType(ad.getRewardVideoAdType()));
                isVideoLoading = false;
                // Stored and given listeners as soon as it loads, so they are in place whenever it
                // is shown.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("====>", "=== video onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("====>", "=== video onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("====>", "=== video onAdClose");
                        // Clearing the ad on close makes the next showVideo start a new load.
                        rewardVideoAd = null;
                        isVideoLoading = false;
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e("====>", "=== video onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("====>", "=== video onVideoError");
                        isVideoLoading = false;
                        Ka.alert("播放广告失败, 请稍后再试.");
                        // The failure is reported to MainActivity after the alert.
                        MainActivity.adVideoShowFail();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String verifyInfo = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e("====>", "=== video onRewardVerify:" + verifyInfo);
                        // The reward is granted here rather than in onVideoComplete, and only
                        // when the SDK reports it verified.
                        if (rewardVerify) MainActivity.adShowSuccess();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("====>", "=== video onSkippedVideo");
                        // A skipped video shows a toast and is reported to MainActivity as a
                        // failure.
                        Ka.toast("视频未播放完, 不发放奖励.");
                        MainActivity.adVideoShowFail();
                    }
                });
                // Listener for the play-again round: it mirrors the first one, but its
                // onRewardVerify only logs, so a replay never calls adShowSuccess, and its error
                // handler shows no alert.
                rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("====>", "=== video onAdShow again");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("====>", "=== video onAdVideoBarClick again");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("====>", "=== video onAdClose again");
                        rewardVideoAd = null;
                        isVideoLoading = false;
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e("====>", "=== video onVideoComplete again");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("====>", "=== video onVideoError again");
                        isVideoLoading = false;
                        MainActivity.adVideoShowFail();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String verifyInfo = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e("====>", "=== video onRewardVerify AGAIN:" + verifyInfo);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("====>", "=== video onSkippedVideo again");
                        Ka.toast("视频未播放完, 不发放奖励.");
                        MainActivity.adVideoShowFail();
                    }
                });
                // Download progress of app-download ads is accepted but not acted on.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
            }

            // Both cached overloads clear the loading flag; only the one that receives the ad
            // replaces rewardVideoAd and does the deferred show.
            @Override
            public void onRewardVideoCached() {
                Log.e("====>", "=== video onRewardVideoCached");
                isVideoLoading = false;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e("====>", "=== video onRewardVideoCached");
                isVideoLoading = false;
                rewardVideoAd = ad;
                if (isVideoAutoShow) {
                    isVideoAutoShow = false;
                    // Shown straight from the callback with no scene arguments, unlike the path in
                    // showVideo.
                    rewardVideoAd.showRewardVideoAd(mainActivity);
                }
            }
        });
    }


    /**
     * Converts dp to pixels by density and rounds: 60 dp at density 2.75 gives 165.0, so 165; 350
     * dp at 2.625 gives 918.75, so 919.
     */
    public static int dpToPx(int dps) {
        return Math.round(dps * (mainActivity.getResources().getDisplayMetrics().density));
    }

    /**
     * 显示Banner广告
     */
    public static final void showBanner() {
        Log.e("====>", "Chuanshanjia.showBanner: =====");
        // All view and loader work runs in one UI-thread runnable, so callers may be on any
        // thread.
        mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The old container is detached first so repeated calls do not stack overlays.
                if (bannerContainer != null) {
                    ViewGroup vg = (ViewGroup) bannerContainer.getParent();
                    if (vg != null) vg.removeView(bannerContainer);
                }
                // The container fills the content area; the inner wrap-content frame is pinned to
                // the bottom centre, where the banner appears.
                bannerContainer = new FrameLayout(mainActivity);
                mainActivity.addContentView(bannerContainer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                final FrameLayout bannerIn = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // BOTTOM is 80 and CENTER_HORIZONTAL is 1, so this logs 81.
                Ka.logi("===> banner gravity:" + layoutParams.gravity);
                bannerContainer.addView(bannerIn, layoutParams);
                String cId = ADManager.BannerId;
                Ka.logi("===> showBanner cId:" + cId);
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                TTAdNative ttAdNative = ttAdManager.createAdNative(mainActivity);
                // Asks the slot ADManager.BannerId for one banner with an express size of 350 by
                // 60.
                int width = 350;
                int height = 60;
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(cId)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(width, height)
                        .build();
                ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Ka.logi("=== banner onError:" + code + ",msg:" + message);
                        // A failed load removes the new container.
                        closeBanner();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty or null result leaves the empty container attached and stores
                        // no ad.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        Ka.logi("=== banner onNativeExpressAdLoad");
                        bannerAd = ads.get(0);
                        // The banner rotates its creative every 30 000 ms.
                        bannerAd.setSlideIntervalTime(30 * 1000);
                        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Ka.logi("=== banner onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Ka.logi("=== banner onAdShow");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Ka.logi("=== banner onRenderFail");
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                Ka.logi("=== banner onRenderSuccess");
                                // Rendering is asynchronous, so the view goes into the inner frame
                                // only here, replacing any earlier one.
                                bannerIn.removeAllViews();
                                bannerIn.addView(view);

                            }
                        });
                        // render is called after the listener is set, so the success callback is
                        // not missed.
                        bannerAd.render();

                        bannerAd.setDislikeCallback(mainActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Choosing a dislike reason removes the whole banner overlay.
                                closeBanner();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onShow() {
                            }
                        });
                        Ka.logi("=== bannerAd.showInteractionExpressAd,type:" +
                                bannerAd.getInteractionType());
                        // A download listener is attached only when the ad's interaction is an app
                        // download.
                        if (bannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            bannerAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                    Ka.logi("=== banner download onIdle");
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    Ka.logi("=== banner download onDownloadActive");
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    Ka.logi("=== banner download onDownloadPaused");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    Ka.logi("=== banner download onDownloadFailed");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    Ka.logi("=== banner download onInstalled");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    Ka.logi("=== banner download onDownloadFinished");
                                }
                            });

                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing if no banner was ever shown; otherwise only detaches the container, which the
     * next showBanner replaces.
     */
    public static final void closeBanner() {
        Log.e("====>", "Chuanshanjia.closeBanner: =====");
        if (bannerContainer != null) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup vg = (ViewGroup) bannerContainer.getParent();
                    if (vg != null) vg.removeView(bannerContainer);
                }
            });
        }
    }

    /**
     * Every call loads a new full-screen ad and shows it once cached; nothing is preloaded.
     */
    public static final void showInter() {
        Log.e("====>", "Chuanshanjia.showInter: =====");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String cId = ADManager.New_Interstitial;
                Ka.logi("===> showInter cId:" + cId);
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                TTAdNative ttAdNative = ttAdManager.createAdNative(mainActivity);
                int width = 500;
                int height = 500;
                // Requests a 500 by 500 express size in portrait, unlike the landscape reward
                // video, with deep links allowed.
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(cId)
                        .setExpressViewAcceptedSize(width, height)
                        .setSupportDeepLink(true)
                        .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                        .build();
                ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Failures are only logged; the user sees nothing.
                        Ka.logi("=== inter onError, code:" + code + ",msg:" + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        Ka.logi("=== inter, onFullScreenVideoAdLoad");
                        // Stored and given listeners at load time; the events they receive are
                        // only logged.
                        interAd = ad;
                        interAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Ka.logi("=== inter, onAdShow");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Ka.logi("=== inter, onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                Ka.logi("=== inter, onAdClose");
                            }

                            @Override
                            public void onVideoComplete() {
                                Ka.logi("=== inter, onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Ka.logi("=== inter, onSkippedVideo");
                            }
                        });

                        interAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        Ka.logi("=== inter, onFullScreenVideoCached");
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        Ka.logi("=== inter, onFullScreenVideoCached. type:" + ad.getFullVideoAdType());
                        // Shows the ad stored by the load callback, not the ad passed here, with
                        // the game gift bonus scene and no custom scene name.
                        if (interAd != null)
                            interAd.showFullScreenVideoAd(mainActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    }
                });

            }
        });


    }

    /**
     * Empty; init calls it before opening the preferences.
     */
    private static void login() {

    }
}
