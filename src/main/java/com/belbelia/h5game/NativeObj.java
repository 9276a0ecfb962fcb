/*
 * Keeps the size and alignment settings for a native ad view and places a prepared view over the
 * activity's content frame. The constructor fills nativeAdView's normal, big and icon sizes,
 * alignment and margins through the getIntFromConf and getIntArrFromConf helpers, which here
 * return the defaults they are given. adInsertView is the shared piece: showNativeView moves it
 * into android.R.id.content, while closeNativeAd and initNativeAd remove it and clear it along
 * with nativeHandler.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class NativeObj {
    Activity mainActivity;
    OppoNativeAdView nativeAdView;
    View adInsertView;
    String typeName = "native";
    Handler nativeHandler;

    private static int nativeErrCount = 0;


    /**
     * The type string decides in getIntArrFromConf whether the second block of margins is read
     * ("B" present) or the first one.
     */
    public NativeObj(Activity activity,String type)
    {
        mainActivity = activity;
        typeName = type;

        nativeAdView = new OppoNativeAdView(activity);

        nativeAdView.nativeAdWidth = getIntFromConf("native_ad_width",400);
        nativeAdView.nativeAdHeight = getIntFromConf("native_ad_height",60);

        nativeAdView.nativeAdBigWidth = getIntFromConf("native_ad_width_big",480);
        nativeAdView.nativeAdBigHeight = getIntFromConf("native_ad_height_big",300);

        nativeAdView.nativeAdIconWidth = getIntFromConf("native_ad_icon_width",50);
        nativeAdView.nativeAdIconHeight = getIntFromConf("native_ad_icon_height",50);

        nativeAdView.nativeAlign = getIntFromConf("native_ad_align",Gravity.CENTER);

        nativeAdView.nativeAdMargins = getIntArrFromConf("native_ad_margins",nativeAdView.nativeAdMargins);

    }

    /**
     * Reads the keys index to index+count-1, as decimal strings, from the map; an absent key
     * leaves 0 in that slot.
     */
    private int[] getIntArrByMap(HashMap map,int count,int index)
    {
        int[] arr = new int[count];
        for(int i=index;i<index+count;i++)
        {
            if(map.get(String.valueOf(i))!=null)
            {
                arr[i] = Integer.parseInt(map.get(String.valueOf(i)).toString());
            }
        }
        return arr;
    }
    /**
     * Builds a new empty map, so the first lookup finds nothing and defaultV is returned as it is.
     */
    private int[] getIntArrFromConf(String key,int[] defaultV)
    {
        HashMap map = new HashMap();
        if(map.get(String.valueOf(defaultV.length-1)) == null)
        {
            return defaultV;
        }else
        {
            if(typeName.indexOf("B")<0)
            {
                return getIntArrByMap(map,defaultV.length,0);
            }else
            {
                if(map.get(String.valueOf(defaultV.length*2-1))!=null)
                {
                    return getIntArrByMap(map,defaultV.length,defaultV.length-1);
                }else
                {
                    return defaultV;
                }
            }
        }

    }

    /**
     * Returns the default for "", and parses any other text, so non-numeric text throws
     * NumberFormatException.
     */
    private int toInt(String str,int defaultV)
    {
        if(str.equals(""))
        {
            return defaultV;
        }else
        {
            return Integer.parseInt(str);
        }
    }

    /**
     * The key is not read; every setting gets the default passed in.
     */
    private int getIntFromConf(String key,int defV)
    {
        return defV;
    }

    public final void closeNativeAd()
    {
        if(adInsertView!=null)
        {
            FrameLayout root = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            root.removeView(adInsertView);
        }
        adInsertView = null;
        nativeHandler = null;
    }
    public final void showNativeView()
    {
        if(adInsertView != null)
        {
            FrameLayout root = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            // addView throws IllegalStateException for a child that already has a parent, so the
            // view is detached first, which also lets repeated calls move it to the top.
            if(adInsertView.getParent()!=null)
            {
                ((ViewGroup)adInsertView.getParent()).removeView(adInsertView);
            }
            root.addView(adInsertView);
        }
    }
    public final void initNativeAd()
    {
        // Starts from a clean state by removing any view left over from an earlier show.
        closeNativeAd();
    }

}
