/*
 * Checks that the category tiles open the reading screen with the right header, counter and pages,
 * and that arrows and swipes move the pager and counter together. Its static helpers are shared
 * with the other test classes. open clicks a dashboard tile and builds the reading screen from the
 * intent that was sent. ukhane and statuses read the expected texts from the bundled JSON assets,
 * so the tests never hardcode an ukhana. pages and text read what the screen shows now.
 */
package com.lanvalix.marathiukhaneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Category tiles open the reading screen; arrows, swipes and the counter. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {

    /** Clicks a tile on a new dashboard and opens the reading screen with the intent it sent. */
    static ShowMessageActivity open(int tile) {
        return open(Robolectric.buildActivity(DashboardActivity.class).setup(), tile);
    }

    /** Clicks a tile on the dashboard in front, which the reading screen then covers. */
    static ShowMessageActivity open(ActivityController<DashboardActivity> dashboard, int tile) {
        dashboard.get().findViewById(tile).performClick();
        // The intent the tile really started, carrying whatever selects the category.
        Intent sent = shadowOf(dashboard.get()).getNextStartedActivity();
        // Pausing and stopping the dashboard does what covering it would do; PushTest relies on
        // the covered dashboard being paused.
        dashboard.pause().stop();
        // setup runs create, start and resume, so the screen is fully shown when it is returned.
        return Robolectric.buildActivity(ShowMessageActivity.class, sent).setup().get();
    }

    /** The texts of the pages that the pager holds now. */
    static List<String> pages(ShowMessageActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        List<String> texts = new ArrayList<>();
        // The pager only holds the current page and its neighbours as children, so this is not
        // every item; each child is itself the TextView.
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts.add(((TextView) pager.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The ukhane of a bundled asset, in order. */
    static List<String> ukhane(String asset) throws Exception {
        // The assets hold Devanagari text, so the bytes are decoded as UTF-8.
        return statuses(new String(RuntimeEnvironment.getApplication().getAssets().open(asset).readAllBytes(), "UTF-8"));
    }

    /** The "status" texts of a JSON array, as the assets and the saved favourites hold them. */
    static List<String> statuses(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getString throws if an entry has no "status", and the JSONArray constructor throws
            // if the text is not an array.
            texts.add(array.getJSONObject(i).getString("status"));
        }
        return texts;
    }

    static String text(ShowMessageActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCategoryTileOpensItsUkhane() throws Exception {
        // Each row holds a tile id, the header it should show, and the asset prefix, to which
        // "_ukhane.json" is added.
        Object[][] tiles = {{R.id.llNavardev, "नवरदेवाचे उखाणे", "navara"}, {R.id.llNavari, "नवरीचे उखाणे", "navari"},
                {R.id.llLagn, "लग्नातील उखाणे", "lagnatil"}, {R.id.llSan, "सणवार उखाणे", "sanwar"},
                {R.id.llGrahpravesh, "गृहप्रवेश उखाणे", "grapravesh"}, {R.id.llGamtidarp, "गमतीदार उखाणे", "gamtidar"},
                {R.id.llSaptpadi, "सप्तपदी उखाणे", "saptapadi"}, {R.id.llDohale, "डोहाळे जेवण उखाणे", "dohale"},
                {R.id.llRutuwar, "ऋतुवार उखाणे", "rutuwar"}, {R.id.llGhasbharni, "घास भरवणी उखाणे", "ghasbharawani"}};
        for (Object[] tile : tiles) {
            ShowMessageActivity screen = open((Integer) tile[0]);
            List<String> asset = ukhane(tile[2] + "_ukhane.json");
            assertEquals(tile[1], text(screen, R.id.textheader));
            // The counter shows the page number counted from one and the asset's total, for
            // example "1 / 3" for lagnatil.
            assertEquals("1 / " + asset.size(), text(screen, R.id.textCounter));
            assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
            // contains is used because the order of the pager's children is not the page order.
            assertTrue(pages(screen).contains(asset.get(0)));
        }
    }

    @Test
    public void swipesAndArrowsMoveThePagerAndTheCounter() {
        ShowMessageActivity screen = open(R.id.llLagn);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        View left = screen.findViewById(R.id.imgLeft), right = screen.findViewById(R.id.imgRight);

        pager.beginFakeDrag();
        // A leftward drag of 80% of the width passes the paging threshold, so the pager settles on
        // page 1 of 3.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 3", text(screen, R.id.textCounter));

        left.performClick();
        // From page 1 the first left goes to page 0 and the second has no effect there.
        left.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1 / 3", text(screen, R.id.textCounter));
        right.performClick();
        right.performClick();
        // Three rights from page 0 stop at page 2, the last of three, so the counter reads "3 /
        // 3".
        right.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3 / 3", text(screen, R.id.textCounter));
    }
}
