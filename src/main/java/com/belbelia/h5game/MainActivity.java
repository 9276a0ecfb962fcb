package com.belbelia.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Game screen: the H5 game page in a WebView, with AndroidToJs as its JavaScript interface.
 */
public class MainActivity extends Activity {

    private static MainActivity me;
    private static WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AndroidToJs(this), "android");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");

        Ka.unityInit(this);
        Chuanshanjia.init(this);
        Chuanshanjia.openFullScreenModel(this);
    }

    /**
     * Tells the page that the reward video was watched.
     */
    public static void adShowSuccess() {
        callJs("adShowSuccess()");
    }

    /**
     * Tells the page that no reward is given.
     */
    public static void adVideoShowFail() {
        callJs("adVideoShowFail()");
    }

    private static void callJs(final String js) {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
