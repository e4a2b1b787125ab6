/*
 * Drives the dashboard's About, share and rate tiles, its exit dialog and the reading screen's
 * share button by clicking views. Instead of running the next screen, each test reads the intent
 * it started from Robolectric's shadow. shared unwraps a chooser down to its ACTION_SEND text and
 * checks the wrapping on the way. JUnit makes a new instance for each test, so each test gets its
 * own freshly set-up dashboard.
 */
package com.lanvalix.marathiukhaneapp;

import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.open;
import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.ukhane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The About, share and rate tiles, the exit dialog, and sharing one ukhana. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActionsTest {

    /**
     * The web store address for the app's package; the rate tile falls back to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lanvalix.marathiukhaneapp";

    private final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

    private Intent clickTile(int tile) {
        dashboard.findViewById(tile).performClick();
        // Pops the oldest started intent not yet read, so this is the one the click started only
        // if earlier intents were read; it is null if the click started nothing.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** The text that a chooser with the given title shares. */
    private static String shared(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aboutTileOpensTheAboutScreen() {
        Intent sent = clickTile(R.id.llAbout);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, sent).setup().get();
        assertFalse(about.getSupportActionBar().isShowing());
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a view whose text contains the given string, ignoring case,
        // so the name may sit inside a longer text.
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.size() >= 1);
    }

    @Test
    public void shareTileSharesTheStoreLink() {
        String text = shared(clickTile(R.id.llShare), "choose one");
        assertTrue(text.contains("Let me recommend you"));
        assertTrue(text.contains(STORE));
    }

    @Test
    public void rateTileOpensTheMarketOrElseTheWebStore() {
        assertEquals("market://details?id=com.lanvalix.marathiukhaneapp", clickTile(R.id.llRate).getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the web store intent only, so the fallback has somewhere to go.
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        assertEquals(STORE, clickTile(R.id.llRate).getDataString());
    }

    @Test
    public void backAsksBeforeExitingAndItsButtonsDoWhatTheySay() {
        dashboard.onBackPressed();
        // Each Back shows a new dialog, so the latest one is fetched again in each round.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit app ?", ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        assertEquals("Rate", ((Button) dialog.findViewById(R.id.btnRate)).getText().toString());
        // Cancel only closes the dialog and the dashboard stays open.
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Rate closes the dialog, opens the market link and does not exit.
        dialog.findViewById(R.id.btnRate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.lanvalix.marathiukhaneapp", shadowOf(dashboard).getNextStartedActivity().getDataString());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Yes", ((Button) dialog.findViewById(R.id.btn_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void readingScreenSharesTheUkhanaOnScreen() throws Exception {
        ShowMessageActivity screen = open(R.id.llDohale);
        // Moving to the second ukhana shows that the screen shares the page on screen, so the text
        // must hold index 1 of the asset and not the first.
        screen.findViewById(R.id.imgRight).performClick();
        screen.findViewById(R.id.imgShare).performClick();
        String text = shared(shadowOf(screen).getNextStartedActivity(), "Share...");
        assertTrue(text.contains(screen.getString(R.string.app_name)));
        assertTrue(text.contains(ukhane("dohale_ukhane.json").get(1)));
    }
}
