/*
 * Shows a full-screen health-gaming advisory screen and, on first run, a consent dialog for the
 * service agreement and privacy policy. After that it loads a splash ad and then opens
 * MainActivity. Consent is stored in SharedPreferences under "private_check", so once it reads
 * "true" later launches skip the dialog. Control runs showPrivate, then alertPrivate or
 * checkAndRequestPermissions, then loadSplashAd, startSplash and finally next(). The static
 * methods share static fields, so onCreate must set me before any of them runs, and the
 * isLoadSplash and isNext flags make loading and the hand-off happen once per launch.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.td.wdysjrj.android.R;

public class LogoActivity extends Activity {
    /**
     * Passed to loadSplashAd as the load timeout in milliseconds; if no ad arrives within it, the
     * SDK calls onTimeout, which moves on through next().
     */
    private static final int AD_TIME_OUT = 4000;
    /**
     * Guards next(), because several callbacks can reach it (for example onAdSkip after the view
     * was already rejected), and MainActivity must start only once.
     */
    private static Boolean isNext = false;

    /**
     * Overlay for the ad view, rebuilt in each onCreate and emptied by next() before the hand-off.
     */
    private static FrameLayout mSplashContainer;
    private static boolean isLoadSplash = false;
    /**
     * Latest LogoActivity instance, used by the static methods for context, the UI thread and
     * finish().
     */
    static Activity me;
    private static final String PRIVATECHECK = "private_check";
    /**
     * Set in showPrivate; until then getSp returns "" for every key.
     */
    private static SharedPreferences sp;

    /**
     * Becomes true once this screen stops, for example when the user leaves the app or an ad click
     * opens another screen, so that onResume can skip straight to the game.
     */
    private static boolean mForceGoMain = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        // A new launch in a process that already ran the splash starts afresh. A screen recreated
        // from saved state keeps its flags.
        if (savedInstanceState == null) {
            isNext = false;
            isLoadSplash = false;
            mForceGoMain = false;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams. FLAG_FULLSCREEN);//隐藏状态栏
        // Must run before setContentView further down, because requesting a window feature after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);

        TextView tipsText = new TextView(this);
        String tipsString = "健康游戏忠告"+"\n"+"\n";
        tipsString += "抵制不良游戏 拒绝盗版游戏"+"\n";
        tipsString += "注意自我保护 谨防受骗上当"+"\n";
        tipsString += "适度游戏益脑 沉迷游戏伤身"+"\n";
        tipsString += "合理安排时间 享受健康生活"+"\n\n";
        tipsText.setText(tipsString);
        tipsText.setTextSize(25);

        TextView bottomText = new TextView(this);
        bottomText.setText("  ");
        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tipsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tipsText.setLayoutParams(tipsParams);
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextColor(Color.BLACK);

        rootLayout.addView(tipsText);

        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setPadding takes raw pixels, so this gap shrinks on denser screens.
        int paddingBottom = 80;

        bottomText.setPadding(0,0,0,paddingBottom);

        bottomText.setLayoutParams(bottomParams);
        bottomText.setGravity(Gravity.CENTER);
        bottomText.setTextColor(Color.BLACK);


        rootLayout.addView(bottomText);

        this.setContentView(rootLayout);

        // Added last, so it is drawn above the advisory text; its transparent background leaves
        // the text visible until an ad view is placed in it.
        mSplashContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mSplashContainer.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.addView(mSplashContainer, containerParams);

        showPrivate();
    }

    /**
     * Only starts ad loading; callers request permissions through the ad SDK just before calling
     * this.
     */
    private static void checkAndRequestPermissions() {
        loadSplashAd();
    }
    /**
     * Ends the splash. It clears the ad view, starts TapSdk, and in TapSdk's callback waits 3000
     * ms before opening MainActivity and finishing this screen, so the advisory text stays on
     * screen for that time.
     */
    public static void next()
    {
        if(isNext) return ;
        isNext = true;
        // Posted to the UI thread because it removes views and is reached from ad SDK callbacks.
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSplashContainer.removeAllViews();
                TapSdk.init(me, new Runnable() {
                    @Override
                    public void run() {
                        // Handler(Callback) binds to the Looper of the thread that runs the TapSdk
                        // callback.
                        Handler h = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                Intent intent = new Intent(me, MainActivity.class);
                                // CLEAR_TASK drops this screen from the task, so Back from
                                // MainActivity does not come back here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                me.startActivity(intent);
                                me.finish();
                                return false;
                            }
                        });
                        h.sendEmptyMessageDelayed(0,3000);
                    }
                });
            }
        });
    }

    /**
     * Asks the ad SDK for a splash ad with the configured code id. On success it puts the ad view
     * into mSplashContainer and listens for skip and countdown end, and on error or timeout it
     * goes to next().
     */
    private static void startSplash()
    {
        String cId = ADManager.SplashId;

        Ka.logi("=== loadSplash cId:"+cId);

        // Click-eye (the shrunken ad after the splash) is turned off here, and
        // isSupportSplashClickEye below also returns false.
        SplashClickEyeManager.getInstance(me).setSupportSplashClickEye(false);

        // Requests a 1080x1920 image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(cId)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdSdk.getAdManager().createAdNative(me).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Ka.logi("=== Splash onError:"+message);
                next();
            }

            @Override
            public void onTimeout() {
                Ka.logi("=== Splash onTimeout");
                next();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Ka.logi("=== Splash onSplashAdLoad");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                ad.setSplashClickEyeListener(new ISplashClickEyeListener() {
                    @Override
                    public void onSplashClickEyeAnimationStart() {
                        Ka.logi("=== Splash onSplashClickEyeAnimationStart");
                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {
                        Ka.logi("=== Splash onSplashClickEyeAnimationFinish");
                    }

                    @Override
                    public boolean isSupportSplashClickEye(boolean b) {
                        return false;
                    }
                });

                // The ad, its view and the decor view are registered with SplashClickEyeManager
                // before the view is shown.
                SplashClickEyeManager.getInstance(me).setSplashInfo(ad,view,me.getWindow().getDecorView());

                //把SplashView 添加到ViewGroup中
                if (view != null && mSplashContainer != null && !me.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }else
                {
                    // The listeners below are still attached after this call; any later next()
                    // from them is ignored by isNext.
                    next();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Ka.logi("=== Splash onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Ka.logi("=== Splash onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Ka.logi("=== Splash onAdSkip");
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Ka.logi("=== Splash onAdTimeOver");
                        next();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    //注册下载监听器
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the active-download message log once rather than on every progress
                        // callback.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Ka.logi("=== Splash 下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Ka.logi("=== Splash 下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Ka.logi("=== Splash 下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Ka.logi("=== Splash 下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Ka.logi("=== Splash 安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);



    }
    /**
     * Runs at most once per launch because isLoadSplash is static. Init success chains to
     * startSplash. Init failure goes straight to next(), so the game still starts without an ad.
     */
    private static void loadSplashAd()
    {
        // A second call, for example after the consent dialog and a resume, returns here without
        // initialising the SDK again.
        if(isLoadSplash)
        {
            return ;
        }
        isLoadSplash = true;
        String appId = "YOUR_PANGLE_APP_ID";
        Ka.logi("==== init AD app_id:"+appId);
        // The config uses a texture view, a dark title bar and notifications, allows direct
        // downloads only on Wi-Fi, and runs in a single process. Success chains to startSplash.
        TTAdSdk.init(me,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true)
                        .appName("我的异世界日记")
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                        .supportMultiProcess(false)
                        .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Ka.loge("==== init SSJ success!");
                startSplash();
            }

            @Override
            public void fail(int code, String msg) {
                Ka.loge("==== init SSJ fail!!"+code+","+msg);
                next();
            }
        });
    }
    /**
     * Returns "" both when the preferences are not loaded yet and when the key is absent; callers
     * compare the result with "true".
     */
    public static String getSp(String key)
    {
        if(sp == null) return "";
        return sp.getString(key,"");
    }

    /**
     * Loads the given page in a WebView with JavaScript enabled inside a dialog. The button has a
     * null listener, so tapping it only closes the dialog.
     */
    public static final void showPrivWebContent(String direct, Activity activity)
    {

        AlertDialog.Builder ad =new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.priv_alert_web,null);


        WebView web = view.findViewById(R.id.priv_web);
        web.getSettings().setJavaScriptEnabled(true);

        web.loadUrl(direct);


        ad.setPositiveButton("同意",null);

        ad.setView(view);
        ad.show();
    }
    /**
     * Builds the consent dialog on the UI thread. Agree stores "true", closes the dialog and, when
     * checkPermission is set, requests permissions and starts the ad flow. The other button ends
     * the process with System.exit(0).
     */
    public static final void alertPrivate(Activity activity, boolean checkPermission)
    {

        activity.runOnUiThread(new Runnable() {
            public void run() {

                AlertDialog ad =new AlertDialog.Builder(activity).create();
                String str = "欢迎您进入《"+ "我的异世界日记"+"》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《服务协议》和《隐私政策》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n" +
                        "点击\"同意\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";


                ViewGroup v = (ViewGroup) LayoutInflater.from(activity)
                        .inflate(R.layout.priv_alert, null);

                // This local sp shadows the static SharedPreferences field, which is why the agree
                // handler writes through LogoActivity.sp.
                final SpannableStringBuilder sp = new SpannableStringBuilder(str);

                // Both titles must stay in str. Otherwise indexOf returns -1 and setSpan rejects
                // the negative start. Each title is 6 chars including the brackets, hence the
                // start + 6 below.
                int servicePoint = str.indexOf("《服务协议》");
                int privPoint = str.indexOf("《隐私政策》");

                // The service-agreement span opens the page with parameter p2 and the privacy span
                // opens the page with p; both are drawn in the same link colour.
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    public void onClick(View widget) {
                        Log.i("====>", "=====> 《服务协议》clicked!!"+"https://privacy.example/private/td?channel=taptap&g=我的异世界日记&p=p"+"2");
                        showPrivWebContent("https://privacy.example/private/td?channel=taptap&g=我的异世界日记&p=p"+"2",activity);

                    }
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#2a90d7"));
                    }
                };
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    public void onClick(View widget) {
                        Log.i("====>", "=====> 《隐私政策》clicked!!");
                        showPrivWebContent("https://privacy.example/private/td?channel=taptap&g=我的异世界日记&p=p",activity);

                    }
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#2a90d7"));
                    }
                };

                sp.setSpan(clickableSpan1, servicePoint, servicePoint + 6,  SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(clickableSpan2, privPoint, privPoint + 6,  SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView pri_alert_dialog_message = v.findViewById(R.id.pri_alert_dialog_message);
                TextView pri_alert_dialog_yes = v.findViewById(R.id.pri_alert_dialog_yes);
                TextView pri_alert_dialog_pri = v.findViewById(R.id.pri_alert_dialog_pri);

                pri_alert_dialog_message.setText(sp);
                // Without LinkMovementMethod the ClickableSpans would not receive taps.
                pri_alert_dialog_message.setMovementMethod(LinkMovementMethod.getInstance());

                pri_alert_dialog_yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.i("====>", "=====> 隐私政策 确定");
                        // commit writes synchronously, so consent is saved before the ad flow
                        // starts and survives even if the process ends right after.
                        LogoActivity.sp.edit().putString(PRIVATECHECK,"true").commit();
                        ad.dismiss();
                        // With checkPermission false, the dialog only records consent and does not
                        // start permissions or ads.
                        if(checkPermission)
                        {
                            TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
                            checkAndRequestPermissions();
                        }


                    }
                });
                pri_alert_dialog_pri.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.i("====>", "=====> 退出游戏");
                        System.exit(0);
                    }
                });

                // Back and outside taps cannot close it, so the user has to pick agree or exit.
                ad.setCancelable(false);

                ad.show();
                // Called after show() because AlertDialog installs its own content when first
                // shown, which would replace a view set earlier.
                ad.setContentView(v);

            }
        });
    }

    public final void showPrivate()
    {
        // Must run before getSp; the prefs file "td_ssj" is private to the app.
        sp = this.getSharedPreferences("td_ssj",MODE_PRIVATE);
        String pCheck = getSp(PRIVATECHECK);

        // Only the exact string "true" counts as consent; "" or any other value shows the dialog
        // again.
        if(pCheck.equals("true"))
        {

            TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
            checkAndRequestPermissions();
        }else
        {
            alertPrivate(this,true);
        }

    }

    @Override
    protected void onResume() {
        // The first resume after a fresh onCreate finds the flag false. A resume after the screen
        // has stopped goes to next(), so coming back skips whatever is left of the ad.
        if(mForceGoMain)
        {
            next();
        }

        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }
}
