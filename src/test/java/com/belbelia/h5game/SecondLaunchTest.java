/*
 * With consent already stored, LogoActivity opens no dialog, and the splash container holds its ad
 * as soon as the start has idled.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondLaunchTest {

    @Test
    public void storedConsentSkipsTheDialogAndShowsTheSplashAd() {
        Launch.storeConsent();
        LogoActivity logo = Launch.logo();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, Launch.splashContainer(logo).getChildCount());
    }
}
