/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface, and each one
 * forwards to static methods of Chuanshanjia for videos, interstitials, banners, more games, an
 * about text and a privacy view. Calls that show UI are posted to Chuanshanjia.mainActivity with
 * runOnUiThread, since WebView runs JavaScript interface methods on a background thread rather
 * than the UI thread.
 */
package com.belbelia.h5game;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class AndroidToJs{
      private Context context;
      AndroidToJs(Context context){
           super();
           this.context=context;
       }
       //定义JS需要调用的方法
    @JavascriptInterface
    public void showAds(int i){
        System.out.println("播放广告");
        Chuanshanjia.showVideo();
    }


    @JavascriptInterface
    public void showInter(){
        Log.e("====>", "请求了插屏广告showInter: =====");
       Chuanshanjia.showInter();
    }

    @JavascriptInterface
    public void hideBanner(){
        System.out.println("==========隐藏BAnner");
        Chuanshanjia.closeBanner();
    }

    @JavascriptInterface
    public void showBanner(){
        Log.e("====>", "请求了banner广告showBanner: =====");
        Chuanshanjia.showBanner();
    }

    @JavascriptInterface
    public void showNative(){
        Log.e("====>", "请求了showNative广告showNative: =====");
       System.out.println("=======原生广告");
       // Native requests take the same path as showInter, so both end in Chuanshanjia.showInter.
       Chuanshanjia.showInter();
    }

    @JavascriptInterface
    public void moregame(){
       Chuanshanjia.moreGame();
    }

    @JavascriptInterface
    public void showage(){
        Chuanshanjia.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is a fixed numbered list of four game features joined with newline
                // characters.
                Chuanshanjia.alert("本游戏主要功能如下："+"\n"+" 1、开始游戏功能"+"\n"+"选择后即可快速开始游戏。"+"\n"+"2、商店功能"+"\n"+"点击后可进行武器、宠物、英雄的购买。"+"\n"+"3、退出功能"+"\n"+"点击后即可退出该游戏。"+"\n"+"4、音乐关闭功能"+"\n"+"点击后可关闭游戏背景音乐");
            }
        });
    }
    @JavascriptInterface
    public void showprivate(){
        Chuanshanjia.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback passed here has an empty body, so nothing runs when the privacy
                // view reports back.
                Chuanshanjia.showPrivateInGame(Chuanshanjia.mainActivity, new PrivateCallBack() {
                    @Override
                    public void callBack() {

                    }
                });
            }
        });
    }
    @JavascriptInterface
    public void purchase(){

    }
    @JavascriptInterface
    public void showMore(){}

    @JavascriptInterface
    public void showPrivate(){}

    @JavascriptInterface
    public void checkOrder(){}

}
