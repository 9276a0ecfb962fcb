package com.belbelia.h5game;

import android.util.Log;

import com.njtd.hlwqzjy.android.a;

import java.util.Random;

public class ADManager {

    public static String AppId = "YOUR_APP_ID";
    public static String SplashId = "YOUR_SPLASH_ID";
    public static String KaiGuanId = "YOUR_SWITCH_ID";
    public static String BannerId = "YOUR_BANNER_ID";
    public static String New_Interstitial = "YOUR_INTERSTITIAL_ID";
    public static String Reward_Video = "YOUR_REWARD_VIDEO_ID";

    // { 分流率, kidStrategy }, { percent, kidStrategy }
    public static int[][][] OpenClose = {
            { {100,1},{-1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16} }, // default
            { {100,1,7,8,15,16},{30,2,3,4,5,6,9,10,11,12,13,14} },
            { {100,1,7,8,15,16},{60,2,3,4,5,6,9,10,11,12,13,14} },
            { {100,1,7,8,15,16},{80,2,3,4,5,6,9,10,11,12,13,14} },
            { {100,1,7,8,15,16},{100,2,3,4,5,6,9,10,11,12,13,14} }
    };

    public static int black = 0;

    public static final int getBlack() {
        return black;
    }

    public static final int initBlack() {
        if(a.c()) {
            black = a.a(KaiGuanId);
        }
        Log.i("====>", "[getBlack]===>"+black);
        return black;
    }

    /**
     * Decides whether the ad position kId is shown, using the percentage of the
     * row that lists it in OpenClose for the current black level.
     */
    public static boolean kidStrategy(final int kId) {

        Log.i("====>", "===> kidStrategy kId:"+kId+", black:"+getBlack());

        // getBlack() must lie in 0 to 4, the row range of OpenClose. black stays 0, the default
        // row, unless initBlack runs while a.c() is true.
        if(OpenClose == null) {
            return false;
        }

        int[][] rows = OpenClose[getBlack()];
        if(rows == null) {
            Log.i("====>", "[ERR] ===> kdStrategy.black error:"+getBlack());
            return false;
        }
        for (int i = 0; i < rows.length; i++) {
            int[] row = rows[i];
            if (row == null) {
                break;
            }

            for (int j = 0; j < row.length; j++) {
                if (kId == row[j]) {
                    // The first element of a row is its percent. The remaining elements are the ad
                    // position ids it governs.
                    final int percent = row[0];
                    for(int k=1; k<row.length; k++) {
                        int id = row[k];
                        if(id == 0) {
                            break;
                        }
                        if(id == kId) {
                            Random r = new Random();
                            // The position is shown when a roll in [0, 100) is at most the
                            // percent. 30 shows about 30% of calls, 100 shows every call, and -1
                            // in the default row never shows.
                            double rf = r.nextDouble();
                            rf *= 100;
                            return !(rf > percent);
                        }
                    }
                }
            }
        }

        // Positions that are not listed in the current row are allowed.
        return true;
    }
}
