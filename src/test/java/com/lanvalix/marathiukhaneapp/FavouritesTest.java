/*
 * Covers favourites, which are stored as a JSON array of {"status": text} objects under
 * "favourite" in the FAVOURITEPREF preferences. save seeds that value directly and saved parses it
 * with ReadingScreenTest.statuses, so the tests see the same format the app reads and writes. The
 * empty-favourites check at the start of the tile test relies on each test starting with no saved
 * value. A category screen's rate button adds favourites; on the favourites screen the same button
 * deletes them.
 */
package com.lanvalix.marathiukhaneapp;

import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.open;
import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.pages;
import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.statuses;
import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.text;
import static com.lanvalix.marathiukhaneapp.ReadingScreenTest.ukhane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Saving ukhane from a category, opening the favourites tile, deleting. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * The same file and key the app uses, read through the application context.
     */
    private final SharedPreferences pref = RuntimeEnvironment.getApplication()
            .getSharedPreferences("FAVOURITEPREF", Context.MODE_PRIVATE);

    private List<String> saved() throws Exception {
        return statuses(pref.getString("favourite", ""));
    }

    private void save(List<String> texts) throws Exception {
        JSONArray array = new JSONArray();
        for (String text : texts) {
            array.put(new JSONObject().put("status", text));
        }
        // commit writes synchronously, so the screen opened afterwards already sees the seeded
        // list.
        pref.edit().putString("favourite", array.toString()).commit();
    }

    @Test
    public void rateSavesTheUkhanaOnScreenSortedAndOnce() throws Exception {
        List<String> sanwar = ukhane("sanwar_ukhane.json");
        ShowMessageActivity screen = open(R.id.llSan);
        screen.findViewById(R.id.imgRate).performClick();
        assertEquals("Added to my favourite", ShadowToast.getTextOfLatestToast());
        // One click stores exactly the first ukhana of the category shown.
        assertEquals(Arrays.asList(sanwar.get(0)), saved());

        screen.findViewById(R.id.imgRight).performClick();
        screen.findViewById(R.id.imgRight).performClick();
        screen.findViewById(R.id.imgRate).performClick();
        // Rating the same ukhana twice must still leave it stored once.
        screen.findViewById(R.id.imgRate).performClick();
        // The third sorts before the first.
        assertEquals(Arrays.asList(sanwar.get(2), sanwar.get(0)), saved());
    }

    @Test
    public void favouritesTileOpensTheSavedUkhaneOnlyWhenThereAreAny() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llOthers).performClick();
        assertEquals("No Favourite Ukhane Added", ShadowToast.getTextOfLatestToast());
        // With nothing saved, the tile only shows a toast and starts no screen.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Seeds the first two navari ukhane, so the counter below shows a total of 2.
        save(ukhane("navari_ukhane.json").subList(0, 2));
        ShowMessageActivity screen = open(R.id.llOthers);
        assertEquals("My Favourite उखाणे", text(screen, R.id.textheader));
        ImageView delete = screen.findViewById(R.id.imgRate);
        // getCreatedFromResId names the drawable resource that was loaded, which shows the button
        // carries the delete icon here.
        assertEquals(R.drawable.delete, shadowOf(delete.getDrawable()).getCreatedFromResId());
        assertEquals("1 / 2", text(screen, R.id.textCounter));
        screen.findViewById(R.id.imgRight).performClick();
        assertEquals("2 / 2", text(screen, R.id.textCounter));
    }

    @Test
    public void deleteRemovesTheUkhanaOnScreenAndTheLastClosesTheScreen() throws Exception {
        List<String> lagn = ukhane("lagnatil_ukhane.json");
        save(lagn);
        ShowMessageActivity screen = open(R.id.llOthers);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        screen.findViewById(R.id.imgRight).performClick();
        // The lagnatil asset holds three ukhane; deleting the second from the favourites screen
        // should leave the first and the third.
        screen.findViewById(R.id.imgRate).performClick();

        assertEquals("Removed from my favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(lagn.get(0), lagn.get(2)), saved());
        // After a delete the pager goes back to the first page and the counter shows the new
        // total, "1 / 2".
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1 / 2", text(screen, R.id.textCounter));
        // Both remaining pages are children of the pager, and neither is the deleted text, because
        // the adapter rebuilds every page after a change.
        assertEquals(2, pages(screen).size());
        assertTrue(pages(screen).containsAll(saved()));

        screen.findViewById(R.id.imgRate).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.imgRate).performClick();
        // Deleting the last one stores an empty string instead of removing the key, and closes the
        // screen.
        assertEquals("", pref.getString("favourite", null));
        assertTrue(screen.isFinishing());
    }
}
