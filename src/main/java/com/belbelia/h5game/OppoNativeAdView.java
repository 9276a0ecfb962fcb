/*
 * Builds native-ad layouts entirely in code, sizing everything in dp through dpToPx and the
 * configurable size fields. After each build, the created child views are kept in fields so a
 * caller can load images and text into them and attach click handlers. createView makes a fixed
 * banner with an icon on the left and a text column beside it. createImgView makes a poster-style
 * layout whose size, text panel and call button depend on isShowTitle and isShowButton. The
 * configuration fields are read only while building, so they must be set before the build call,
 * and each build replaces the stored view references.
 */
package com.belbelia.h5game;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.td.wdysjrj.android.R;

import java.io.IOException;
import java.io.InputStream;

public class OppoNativeAdView {

    /**
     * Close-button edge length in dp, also subtracted from the click area's width; with
     * nativeAdWidth 400 the click area is 388dp wide.
     */
    private static final int close_size = 12;
    Activity activity;
    ImageView img_icon;
    ImageView img_poster;
    ImageView img_logo;
    Button button_close;
    Button button_AD;
    TextView title;
    TextView desc;
    Button clickButton;
    LinearLayout root;

    /**
     * Filled once in the constructor; every dpToPx call depends on it.
     */
    DisplayMetrics dm;
    /**
     * Rounds rather than truncates, so with density 2.75 a 60dp height becomes 165px and 3dp
     * becomes 8px (8.25 rounded).
     */
    int dpToPx(int dp){
        return Math.round(dm.density * dp);
    }

    public OppoNativeAdView(Activity activity) {
        this.activity=activity;
        dm = activity.getResources().getDisplayMetrics();
    }

    boolean isShowTitle = false;
    boolean isShowButton = false;
    //宽高单位是dp
    int nativeAdWidth = 400;
    int nativeAdHeight = 60;
    /**
     * Used only by createImgView, and only when isShowTitle and isShowButton are both true.
     */
    int nativeAdBigWidth = 480;
    int nativeAdBigHeight = 300;
    int nativeAdIconWidth = 50;
    int nativeAdIconHeight = 50;
    /**
     * Applied only by createView, as the gravity that places the fixed-size banner inside the
     * full-screen root.
     */
    int nativeAlign = Gravity.CENTER;
    /**
     * Read only by createImgView, where each entry is converted from dp.
     */
    int nativeAdMargins[] = {0,0,0,0}; //左上右下



    public View createView()
    {
        // Transparent wrapper that fills the parent, so the banner can be placed anywhere on
        // screen by nativeAlign alone.
        RelativeLayout rootLayout =new RelativeLayout(activity);
        rootLayout.setLayoutParams(new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setGravity(nativeAlign);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));

        //整体布局
        RelativeLayout layout =new RelativeLayout(activity);
        RelativeLayout.LayoutParams rlp =new RelativeLayout.LayoutParams(dpToPx(nativeAdWidth),dpToPx(nativeAdHeight));
        layout.setLayoutParams(rlp);
        rootLayout.addView(layout);

        //全部都能点击区域
        button_AD =new Button(activity);
        // Added to layout before adLayout, so adLayout and everything in it draws above this
        // transparent button.
        rlp = new RelativeLayout.LayoutParams(dpToPx(nativeAdWidth-close_size),dpToPx(nativeAdHeight));
        button_AD.setLayoutParams(rlp);
        button_AD.setBackgroundColor(Color.parseColor("#00000000"));
        layout.addView(button_AD);

        //广告布局
        RelativeLayout adLayout = new RelativeLayout(activity);
        rlp =new RelativeLayout.LayoutParams(dpToPx(nativeAdWidth),dpToPx(nativeAdHeight));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adLayout.setLayoutParams(rlp);
        adLayout.setBackgroundColor(Color.parseColor("#fff5f5f5"));
        layout.addView(adLayout);

        //整屏幕Poster容器
        img_poster = new ImageView(activity);
        rlp =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        img_poster.setLayoutParams(rlp);
        // CENTER_CROP fills the container and crops any overflow, whereas createImgView uses
        // FIT_XY and stretches the image instead.
        img_poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adLayout.addView(img_poster);

        //icon容器
        img_icon = new ImageView(activity);
        rlp = new RelativeLayout.LayoutParams(dpToPx(nativeAdIconWidth),dpToPx(nativeAdIconHeight));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 10dp left padding sits inside the 50dp box, so the drawn icon is narrower than
        // nativeAdIconWidth.
        img_icon.setPadding(dpToPx(10),0,0,0);
        // The id is required because the text column's RIGHT_OF rule resolves its anchor by this
        // id among adLayout's children.
        img_icon.setId(R.id.img_icon_kdivs);
        img_icon.setLayoutParams(rlp);
        adLayout.addView(img_icon);

        //Title容器
        LinearLayout infoLayout = new LinearLayout(activity);
        rlp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.addRule(RelativeLayout.RIGHT_OF,R.id.img_icon_kdivs);
        rlp.setMargins(dpToPx(10),0,0,0);
        infoLayout.setLayoutParams(rlp);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        adLayout.addView(infoLayout);

        //标题
        {
            title = new TextView(activity);
            // The same LayoutParams object is shared by title and desc, so changing it later
            // changes the layout of both.
            LinearLayout.LayoutParams infoTextLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoTextLp.gravity = Gravity.LEFT;
            title.setText("Title");
            title.setLayoutParams(infoTextLp);
            title.setMaxLines(1);
            // The size is given in raw pixels computed from dp, so it follows screen density but
            // ignores the user's font-scale setting.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
            title.setTextColor(Color.parseColor("#ff000000"));
            infoLayout.addView(title);

            //介绍
            desc = new TextView(activity);
            desc.setText("desc.");
            desc.setLayoutParams(infoTextLp);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(6));
            desc.setTextColor(Color.parseColor("#ff333333"));
            infoLayout.addView(desc);
        }

        //小图标
        img_logo = new ImageView(activity);
        rlp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        img_logo.setLayoutParams(rlp);
        {
            //关闭按钮
            button_close = new Button(activity);
            rlp = new RelativeLayout.LayoutParams(dpToPx(close_size), dpToPx(close_size));
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            button_close.setLayoutParams(rlp);
            // The returned bitmap is null if the asset cannot be opened.
            Bitmap bm = getImageFromAssetsFile("close_24x24.png", activity);
            BitmapDrawable bd = new BitmapDrawable(activity.getResources(), bm);
            button_close.setBackground(bd);
            adLayout.addView(button_close);
        }

        //广告显示标记
        {
            // No placement rules are set, so the label sits at adLayout's top-left corner, above
            // the poster and icon that were added earlier.
            TextView adTip = new TextView(activity);
            LinearLayout.LayoutParams lpAdTip = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adTip.setText("广告");
            adTip.setLayoutParams(lpAdTip);
            adTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(3));
            // This padding is in raw pixels, not dp, so its visual width varies with screen
            // density.
            adTip.setPadding(10, 0, 10, 0);
            adTip.setTextColor(Color.parseColor("#ffffff"));
            adTip.setBackgroundColor(Color.parseColor("#cccccc"));
            adLayout.addView(adTip);
        }

        // Returns the full-screen wrapper; the banner itself is reachable only through it or
        // through the stored child fields.
        return rootLayout;
    }



    /**
     * Unlike createView, this stores its top-level container in root, and it adds the text panel
     * and the call button only when their flags are set.
     */
    public View createImgView()
    {
        int w =nativeAdWidth;
        int h =nativeAdHeight;
        // Both flags are needed for the large size. Title only gives 400x60dp; title and button
        // together give 480x300dp.
        if(isShowButton&&isShowTitle) {
            w =nativeAdBigWidth;
            h=nativeAdBigHeight;
        }
        this.root =new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#00000000"));

        //整体布局
        RelativeLayout layout =new RelativeLayout(activity);
        RelativeLayout.LayoutParams rlp =new RelativeLayout.LayoutParams(dpToPx(w),dpToPx(h));
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Margins are taken in the order left, top, right, bottom from nativeAdMargins and
        // converted from dp.
        rlp.setMargins(dpToPx(nativeAdMargins[0]),dpToPx(nativeAdMargins[1]),dpToPx(nativeAdMargins[2]),dpToPx(nativeAdMargins[3]));
        layout.setLayoutParams(rlp);
        root.addView(layout);

        //全部都能点击区域
        button_AD =new Button(activity);
        rlp = new RelativeLayout.LayoutParams(dpToPx(w-close_size),dpToPx(h));
        button_AD.setLayoutParams(rlp);
        button_AD.setBackgroundColor(Color.parseColor("#00000000"));
        layout.addView(button_AD);

        //广告布局
        RelativeLayout adLayout = new RelativeLayout(activity);
        rlp =new RelativeLayout.LayoutParams(dpToPx(w),dpToPx(h));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adLayout.setLayoutParams(rlp);
        adLayout.setBackgroundColor(Color.parseColor("#fff5f5f5"));
        layout.addView(adLayout);


        //整屏幕Poster容器
        img_poster = new ImageView(activity);
        rlp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        img_poster.setLayoutParams(rlp);
        // FIT_XY stretches the poster to exactly w by h, ignoring its aspect ratio.
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        adLayout.addView(img_poster);



        //图标
        img_logo = new ImageView(activity);
        rlp =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        img_logo.setLayoutParams(rlp);

        //Title容器
        if(isShowTitle) {
            LinearLayout infoLayout = new LinearLayout(activity);
            rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(60));
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            infoLayout.setLayoutParams(rlp);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            // The text panel is a 60dp strip pinned to the bottom over the poster, with a partly
            // transparent white background (alpha cc).
            infoLayout.setBackgroundColor(Color.parseColor("#ccffffff"));
            adLayout.addView(infoLayout);

            //标题
            {
                title = new TextView(activity);
                LinearLayout.LayoutParams infoTextLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                infoTextLp.gravity = Gravity.LEFT;
                title.setText("Title");
                title.setLayoutParams(infoTextLp);
                title.setMaxLines(1);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
                title.setTextColor(Color.parseColor("#ff000000"));
                infoLayout.addView(title);

                //介绍
                desc = new TextView(activity);
                desc.setText("desc.");
                desc.setLayoutParams(infoTextLp);
                desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(6));
                desc.setTextColor(Color.parseColor("#ff333333"));
                infoLayout.addView(desc);
            }
        }

        //广告显示标记
        {
            TextView adTip = new TextView(activity);
            LinearLayout.LayoutParams lpAdTip = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adTip.setText("广告");
            adTip.setLayoutParams(lpAdTip);
            adTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(3));
            adTip.setPadding(10, 0, 10, 0);
            adTip.setTextColor(Color.parseColor("#ffffff"));
            adTip.setBackgroundColor(Color.parseColor("#cccccc"));
            adLayout.addView(adTip);
        }

        //点击按钮
        if(isShowButton) {
            clickButton = new Button(activity);
            clickButton.setText("button");
            clickButton.setTextColor(Color.parseColor("#0095ff"));
            clickButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(6));
            clickButton.setClickable(true);
            rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.setMargins(0, 0, dpToPx(5), dpToPx(5));
            clickButton.setLayoutParams(rlp);
            adLayout.addView(clickButton);
        }

        {
            //关闭按钮
            button_close = new Button(activity);
            rlp = new RelativeLayout.LayoutParams(dpToPx(close_size), dpToPx(close_size));
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            button_close.setLayoutParams(rlp);
            Bitmap bm = getImageFromAssetsFile("close_24x24.png", activity);
            BitmapDrawable bd = new BitmapDrawable(activity.getResources(), bm);
            button_close.setBackground(bd);
            button_close.setClickable(true);
            adLayout.addView(button_close);
        }



        return root;

    }






    /**
     * Decodes a bitmap from the APK's assets. If the file cannot be opened, the IOException is
     * printed and null is returned; null can also come back when the stream does not decode.
     */
    public static Bitmap getImageFromAssetsFile(String fileName,Activity activity)
    {
        Bitmap image = null;
        AssetManager am = activity.getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }
}
