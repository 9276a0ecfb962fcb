/*
 * Holds static app state and helpers: UI-thread dialogs and toasts, debug logging, position-id
 * registration, a JSON-to-HashMap converter and a percentage gate over the converted config.
 * parseJson turns JSON text into nested HashMaps with index-string keys for arrays. checkRate
 * walks such a tree stored in configMap, keyed first by position id, then by the string of a.b(),
 * then by row index. configMap must be set before checkRate runs. unityInit must set mainActivity
 * before toast or the one-argument alert do anything.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.njtd.hlwqzjy.android.a;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ka {

    private static Application app;
    public static HashMap<String, Object> configMap;
    public static int value = 0;
    /**
     * Keys are the caller's key with a zero-based index suffix appended.
     */
    private static HashMap<String, String> posIdMap = new HashMap<>();
    private static boolean isDebug;
    private static int test;
    private static boolean isDatInit = false;
    private static Activity mainActivity;

    public static final void unityInit(Activity activity) {
        Ka.mainActivity = activity;
    }

    public static final Application getApp(){
        return app;
    }

    public static final Activity getMainActivity() {
        return mainActivity;
    }

    public static final int isTest() {
        return test;
    }

    /**
     * Both loge and logi write at error level under the tag belbelia, and only when isDebug is
     * true.
     */
    public static final void loge(String str) {
        if(isDebug) {
            Log.e("belbelia", str);
        }
    }

    public static final void logi(String str) {
        if(isDebug) {
            Log.e("belbelia", str);
        }
    }


    // Dialog.
    public static final void alert(final Activity activity, final String msg) {
        // The OK button has an empty listener, so pressing it only dismisses the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(msg)
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();
            }
        });
    }

    // Toast.
    public static final void toast(final String msg) {
        final Activity activity = Ka.mainActivity;
        // Returns silently until unityInit has set mainActivity.
        if(activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Ka.mainActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    // Dialog.
    public static final void alert(final String msg) {
        final Activity activity = Ka.mainActivity;
        if(activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(Ka.mainActivity)
                        .setMessage(msg)
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Splits a comma list into indexed entries: addPosId("b", "x,y") stores b0=x and b1=y. A value
     * with no comma, or whose first comma is at index 0, is stored whole as b0. A null value
     * stores nothing.
     */
    public static final void addPosId(String key, String val) {
        if(val == null) {
            return;
        }
        int ix = val.indexOf(",");
        if(ix > 0) {
            String[] s = val.split(",");
            for (int i = 0; i < s.length; i++) {
                posIdMap.put(key+i, s[i]);
            }
        }
        else {
            posIdMap.put(key+"0", val);
        }
    }

    /**
     * Arrays become maps keyed "0", "1" and so on, objects keep their keys, and nested arrays or
     * objects recurse. Scalars are stored as strings, so numbers become text and JSON null becomes
     * "null". Returns null on a JSONException or when the text starts with neither [ nor {. Blank
     * input throws at charAt(0).
     */
    public static final HashMap<String,Object> parseJson(String json) {
        json = json.trim();
        HashMap<String,Object> map = new HashMap<>();
        try{
            if(json.charAt(0) == '[') {
                JSONArray array = new JSONArray(json);
                for(int i=0; i<array.length(); i++) {
                    Object object = array.get(i);
                    if(object instanceof JSONArray || object instanceof JSONObject) {
                        map.put(""+i, parseJson(object.toString().trim()));
                    }
                    else {
                        map.put(""+i, array.getString(i));
                    }
                }
                return map;
            }
            else if(json.charAt(0) == '{') {
                JSONObject object = new JSONObject(json);
                Iterator<String> it = object.keys();
                while(it.hasNext()) {
                    String key = it.next();
                    Object o = object.get(key);
                    if(o instanceof JSONArray || o instanceof JSONObject) {
                        map.put(key, parseJson(o.toString().trim()));
                    }
                    else {
                        map.put(key, o.toString().trim());
                    }

                }
            }
            else {
                return null;
            }
        }
        catch (JSONException e) {
            loge(e.getMessage());
            return null;
        }

        return map;
    }

    /**
     * Passes when a uniform draw in [0,100) is at most the rate of the first row listing id. For
     * example, a rate of 30 passes about 30% of the time and a rate of 100 always passes. A
     * missing position or version map returns false. If no row lists id, faulttoleranted is
     * returned.
     */
    public static boolean checkRate(int id, String posId, boolean faulttoleranted) {

        HashMap posMap = (HashMap) configMap.get(posId);
        if(posMap==null) {
            loge("[ERR] ===> noVer error. c:"+posId);
            return false;
        }
        HashMap verMap = (HashMap) posMap.get(""+ a.b());
        if(verMap==null) {
            loge("[ERR] ===> noVer error:"+a.b()+"|"+posId+"|"+id);
            return false;
        }

        // Rows stop at the first missing index, and only rows 0-99 and ids 1-99 are read.
        for(int i=0; i<100; i++) {
            HashMap row = (HashMap) verMap.get(""+i);
            if (row == null) {
                break;
            }
            // Entry "0" must be a numeric string or parseInt throws. Because parseJson stores
            // numbers as strings, a row like [30,5,6] gives rate 30 and ids "5" and "6".
            int rate = Integer.parseInt((String) row.get("0"));
            for (int j = 1; j < 100; j++) {
                String rangeId = (String) row.get("" + j);
                if (rangeId == null) {
                    break;
                }
                if (rangeId.equals("" + id)) {
                    Random r = new Random();
                    double rf = r.nextDouble();
                    rf *= 100;
                    return !(rf > rate);
                }
            }
        }
        return faulttoleranted;
    }
}
