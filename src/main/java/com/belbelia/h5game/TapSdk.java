/*
 * Gates game start on the TapTap anti-addiction UI kit. init opens the local preferences and reads
 * a stored player id, creating and persisting one if it is missing. It then registers the result
 * callback and calls startup with that id. A callback code of 500 enters the game and runs the
 * caller's runnable. Any other code shows a blocking dialog whose only button ends the process.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import java.util.Map;

public class TapSdk {


    private static final String SP_KEY = "TAPTAP";

    public static String TAG = "====>";
    private static final String GAME_ID = "YOUR_TAPTAP_CLIENT_ID";

    //本地缓存玩家id的工具
    public static SharedPreferences sp;
    private static String userId;



    /**
     * Returns "" when init has not yet set sp, but null when the key is absent, so callers must
     * handle both.
     */
    public static String getSp(String key) {

        if (sp == null)
            return "";
        return sp.getString(key, null);
    }


    /**
     * 带弹窗的退出
     */
    public static void exitWithAlert(final Activity ctx, String message) {
        // leaveGame is called before the dialog is shown. The dialog cannot be cancelled, so only
        // the OK button closes it, and that finishes the activity and ends the process.
        AntiAddictionUIKit.leaveGame();
        new AlertDialog.Builder(ctx).setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ctx.finish();
                System.exit(0);
            }
        }).show();
    }


    public static final void init(final Activity activity, final Runnable runnable) {


        // Must run before getSp, otherwise the stored user id would read as "" instead of the
        // saved value or null.
        sp = activity.getSharedPreferences(
                SP_KEY, Activity.MODE_PRIVATE);
        userId = getSp("userId");

        AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(true) //是否启用付费限制
                .enableOnLineTimeLimit(true) //是否启用停止在线时长触发的回调
                .showSwitchAccount(false) //是否显示切换账号按钮
                .build();

        Log.e(TAG, "==== TapTap-init:" + GAME_ID);
        AntiAddictionUIKit.init(activity, GAME_ID, config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                Log.e(TAG, "==== TapTap-init onCallback:" + code);

                // Only 500 counts as allowed to play; every other code, whatever its meaning,
                // leads to exit.
                if (code == 500) {
                    AntiAddictionUIKit.enterGame();
                    Log.e(TAG, "==== TapTap-AntiAddiction玩家登录后判断当前玩家可以进行游戏");
                    //回调
                    runnable.run();
                } else {
                    Log.e(TAG, "==== TapTap-AntiAddiction初始化code非0:" + code);
                    String message = "对不起，您未实名认证或账号为未成年人在非游戏时间段，无法继续游戏。";
                    // An SDK-supplied description replaces the default refusal text.
                    if (extra != null && extra.containsKey("description"))
                        message = extra.get("description").toString();
                    exitWithAlert(activity, message);
                }
            }
        });

        //创建userId
        if (userId == null) {
            userId = GAME_ID + System.currentTimeMillis();
            sp.edit().putString("userId", userId).commit();
        }

        Log.e(TAG, "==== TapTap-startup:" + userId);
        AntiAddictionUIKit.startup(activity, false, userId);

    }



}
