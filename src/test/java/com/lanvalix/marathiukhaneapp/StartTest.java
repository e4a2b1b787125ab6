/*
 * Runs the start of the app, the splash and then the dashboard, with the real clock. The first
 * test polls every 50 ms, for up to 10 seconds, until the splash finishes. It then requires at
 * least 1000 ms to have passed and builds the dashboard from the intent the splash started. The
 * second test destroys a splash right after creating it and waits past that second to check that
 * nothing was started.
 */
package com.lanvalix.marathiukhaneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the splash, then the dashboard. The README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Every dashboard tile: ten categories, then favourites, about, share and rate.
     */
    private static final int[] TILES = {R.id.llNavardev, R.id.llNavari, R.id.llLagn, R.id.llSan,
            R.id.llGrahpravesh, R.id.llGamtidarp, R.id.llSaptpadi, R.id.llDohale, R.id.llRutuwar,
            R.id.llGhasbharni, R.id.llOthers, R.id.llAbout, R.id.llShare, R.id.llRate};

    @Test
    public void splashOpensTheDashboardAfterASecond() throws InterruptedException {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.text));
        // Masks the window flags, so only FLAG_KEEP_SCREEN_ON decides the result.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertFalse(splash.getSupportActionBar().isShowing());

        long end = System.currentTimeMillis() + 10000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        // Finishing too early fails here even though the splash did finish.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        for (int tile : TILES) {
            assertEquals(View.VISIBLE, dashboard.findViewById(tile).getVisibility());
        }
    }

    /** Leaving the splash (Back, or a rotation that recreates it) within the second opens nothing. */
    @Test
    public void leavingTheSplashWithinTheSecondOpensNoDashboard() throws InterruptedException {
        // Only onCreate runs before destroy, as when the splash is left right away.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        splash.destroy();
        // Waits 1.5 s, past the one-second delay, so an open that was still pending would have
        // been recorded.
        Thread.sleep(1500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
