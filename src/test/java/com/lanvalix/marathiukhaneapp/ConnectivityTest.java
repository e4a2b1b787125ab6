/*
 * Checks that ad banners and the Back interstitial follow ConnectionDetector's answer, on the
 * dashboard and on the reading screen. Each test first builds screens with the test environment's
 * default network, which the online assertions rely on counting as connected. It then calls
 * goOffline and builds fresh screens, because a screen settles its ads while it is being set up.
 * AdView here reports a loaded ad as soon as loadAd runs, so a listener that is present shows that
 * the screen asked for an ad.
 */
package com.lanvalix.marathiukhaneapp;

import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Banners and the interstitial follow the connectivity check. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isConnectingToInternet return false through its info != null
        // check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Online, a banner is shown and requested, and hides itself when its ad fails to load. */
    private static void assertBannerOnline(Activity activity, int id) {
        AdView banner = activity.findViewById(id);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // AdView only ever reports success, so the failure callback is called by hand (error code
        // 0) to drive the screen's hide-on-failure listener.
        banner.getAdListener().onAdFailedToLoad(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    private static void assertBannerOffline(Activity activity, int id) {
        AdView banner = activity.findViewById(id);
        assertEquals(View.GONE, banner.getVisibility());
        // AdView keeps a listener until destroy, so a null one means the offline screen never
        // attached one.
        assertNull(banner.getAdListener());
    }

    @Test
    public void dashboardBannerShowsOnlyOnline() {
        assertBannerOnline(Robolectric.buildActivity(DashboardActivity.class).setup().get(), R.id.adView);
        goOffline();
        // A new dashboard is built so that its setup runs after the network is gone; the first one
        // stays as it was.
        assertBannerOffline(Robolectric.buildActivity(DashboardActivity.class).setup().get(), R.id.adView);
    }

    @Test
    public void readingScreenBannersShowOnlyOnline() {
        ShowMessageActivity screen = open(R.id.llNavari);
        assertBannerOnline(screen, R.id.adView);
        assertBannerOnline(screen, R.id.adView1);
        goOffline();
        // The first screen already did its setup online, so a second one is opened through a new
        // dashboard.
        screen = open(R.id.llNavari);
        assertBannerOffline(screen, R.id.adView);
        assertBannerOffline(screen, R.id.adView1);
    }

    /** Banners loaded online are destroyed with their screen even when it is offline by then. */
    @Test
    public void bannersAreDestroyedWithTheirScreenOffline() {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard.get().findViewById(R.id.llNavari).performClick();
        ActivityController<ShowMessageActivity> screen = Robolectric.buildActivity(ShowMessageActivity.class,
                shadowOf(dashboard.get()).getNextStartedActivity()).setup();
        // The banners are taken while online, so each of them had a listener before going offline.
        AdView[] banners = {dashboard.get().findViewById(R.id.adView), screen.get().findViewById(R.id.adView),
                screen.get().findViewById(R.id.adView1)};
        goOffline();
        // The reading screen goes first because it covers the dashboard; AdView.destroy clears the
        // listener, so the nulls checked below show that destroy ran even though the check now
        // says offline.
        screen.pause().stop().destroy();
        dashboard.pause().stop().destroy();
        for (AdView banner : banners) {
            assertNull(banner.getAdListener());
        }
    }

    @Test
    public void backOnTheReadingScreenGoesToTheInterstitialOnceOnline() {
        ShowMessageActivity screen = open(R.id.llRutuwar);
        // Online, the interstitial counts as loaded once loadAd ran, so the first Back is expected
        // to leave the screen open and only the second one to finish it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        goOffline();
        screen = open(R.id.llRutuwar);
        // Offline, a single Back is expected to finish the screen at once.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
