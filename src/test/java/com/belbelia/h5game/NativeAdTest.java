/*
 * Before each test, a new NativeObj is built on a plain activity. The tests check three things:
 * showing the compact view twice adds it to the content view once, and closing it removes it and
 * clears adInsertView and nativeHandler; the image view's box gets its large size only when both
 * the title flag and the button flag are set; and text sizes are converted from dp on a dense
 * screen.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private Activity activity;
    private NativeObj ad;

    @Before
    public void build() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new NativeObj(activity, "native");
    }

    @Test
    public void compactViewIsShownOnceAndClosed() {
        View view = ad.nativeAdView.createView();
        BitmapDrawable close = (BitmapDrawable) ad.nativeAdView.button_close.getBackground();
        // The close button's background bitmap must be 24 pixels wide at the default density.
        assertEquals(24, close.getBitmap().getWidth());
        ViewGroup content = Launch.content(activity);
        int before = content.getChildCount();

        // The view is assigned by hand because no ad is loaded in this test.
        ad.adInsertView = view;
        ad.showNativeView();
        ad.showNativeView();
        // Still before + 1 after two calls, so the second call added nothing.
        assertEquals(before + 1, content.getChildCount());
        assertSame(content, view.getParent());

        ad.closeNativeAd();
        assertEquals(before, content.getChildCount());
        assertNull(ad.adInsertView);
        assertNull(ad.nativeHandler);
    }

    @Test
    public void imageViewIsLargeOnlyWithTitleAndButton() {
        OppoNativeAdView view = ad.nativeAdView;
        view.isShowTitle = true;
        // With the title flag alone the box is 400 by 60 dp; with the button flag as well it
        // becomes 480 by 300 dp.
        assertSize(view, 400, 60);

        view.isShowButton = true;
        assertSize(view, 480, 300);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void textIsSizedInDpOnADenseScreen() {
        OppoNativeAdView view = ad.nativeAdView;
        view.createView();
        assertEquals(view.dpToPx(8), view.title.getTextSize(), 0);
        assertEquals(view.dpToPx(6), view.desc.getTextSize(), 0);

        view.isShowTitle = true;
        view.isShowButton = true;
        view.createImgView();
        assertEquals(view.dpToPx(8), view.title.getTextSize(), 0);
        assertEquals(view.dpToPx(6), view.clickButton.getTextSize(), 0);
    }

    private static void assertSize(OppoNativeAdView view, int widthDp, int heightDp) {
        // The sized box is child 0 of the image view's root.
        ViewGroup.LayoutParams box = ((ViewGroup) view.createImgView()).getChildAt(0).getLayoutParams();
        assertEquals(view.dpToPx(widthDp), box.width);
        assertEquals(view.dpToPx(heightDp), box.height);
    }
}
