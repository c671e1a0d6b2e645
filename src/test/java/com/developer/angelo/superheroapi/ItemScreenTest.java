/*
 * Checks the character screen under Robolectric. The open helper taps a list row, runs the
 * DataProvider task and builds ItemActivity from the intent that task started. The static screen
 * field keeps the controller of the last opened screen, so close and recreate must follow an open.
 * The star helper taps before it reads, so each call flips the favorite.
 */
package com.developer.angelo.superheroapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.developer.angelo.superheroapi.character.Character;
import com.developer.angelo.superheroapi.dbHandler.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest {

    @Test
    public void tapOnARowOpensTheCharacterAndAFailedLoadShowsTheError() {
        MainActivity main = AppStart.start();
        ItemActivity item = open(main, 2);
        assertEquals("Joker", text(item, R.id.title));
        assertEquals("Jack Napier", text(item, R.id.subtitle));

        // Loads a character made up here with id 999; the test expects that load to fail, showing
        // the error toast and starting nothing.
        new DataProvider(new Character(999, "Nobody"), 0, main).execute();
        AppStart.runTasks();
        assertEquals(main.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each intent it returns, and open already took the
        // ItemActivity intent, so null here means the failed load started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tabsShowInfoFirstThenPowerstatsAndAllies() {
        ItemActivity item = open(AppStart.start(), 2);
        assertNotNull(((ImageView) item.findViewById(R.id.image)).getDrawable());
        assertEquals("Jack Napier", text(item, R.id.full_name));
        assertEquals("Red Hood, Clown Prince of Crime", text(item, R.id.aliases));
        assertEquals("6'5\n196 cm", text(item, R.id.height));
        assertEquals("192 lb\n86 kg", text(item, R.id.weight));
        assertEquals("Criminal mastermind", text(item, R.id.occupation));

        tap(item, "Powerstats");
        assertEquals("100", text(item, R.id.intelligence));
        assertEquals("90", text(item, R.id.combat));
        assertEquals(56, ((ProgressBar) item.findViewById(R.id.durability_bar)).getProgress());

        tap(item, "Allies");
        assertEquals("Injustice Gang", text(item, R.id.group_affiliation));
        assertEquals("Jeannie (wife, deceased)", text(item, R.id.relatives));
    }

    @Test
    public void starMarksTheFavoriteKeepsItAndUpdatesTheFavoritesList() {
        ItemActivity item = open(AppStart.start(), 2);
        assertEquals(R.drawable.ic_if_star, star(item));

        // A second start reads the list again, so a favorite flag here shows the tap lasted beyond
        // the first screen.
        MainActivity main = AppStart.start();
        assertTrue(MainActivity.getAdapter().getItem(2).isFavorite());
        // Switches the list to favorites, which leaves Joker as its only row, at position 0.
        menu(main, R.id.search_toolbar).performIdentifierAction(R.id.action_favorite, 0);
        item = open(main, 0);
        assertEquals(R.drawable.ic_if_star_empty, star(item));
        // the unfavorited character stays on its screen through a tab change and a rotation
        tap(item, "Powerstats");
        assertEquals("100", text(item, R.id.intelligence));
        item = screen.recreate().get();
        assertEquals("Joker", text(item, R.id.title));
        // This tap marks Joker again, so the favorites list redrawn after close shows him with his
        // real name.
        assertEquals(R.drawable.ic_if_star, star(item));
        close(item);
        assertEquals(Arrays.asList("Joker | Jack Napier"), AppStart.shown(main));
        assertEquals(R.drawable.ic_if_star_empty, star(item = open(main, 0)));
        close(item);
        assertEquals(Collections.emptyList(), AppStart.rows(main));
    }

    /**
     * Static, so it outlives a test; open replaces it before close or recreate use it.
     */
    private static ActivityController<ItemActivity> screen;

    /** Taps the row at that position and opens the ItemActivity that its DataProvider starts. */
    private static ItemActivity open(MainActivity main, int position) {
        AppStart.rows(main).get(position).performClick();
        // Runs the DataProvider task that the click started, then the result it posts, which
        // starts ItemActivity.
        AppStart.runTasks();
        screen = Robolectric.buildActivity(ItemActivity.class, shadowOf(main).getNextStartedActivity());
        return screen.setup().get();
    }

    /** Leaves the screen, as the back key does. */
    private static void close(ItemActivity item) {
        item.finish();
        screen.pause().stop().destroy();
    }

    /** Taps the star and returns the icon that it shows then. */
    private static int star(ItemActivity item) {
        Menu menu = menu(item, R.id.fav_toolbar);
        menu.performIdentifierAction(R.id.action_favorite, 0);
        // getCreatedFromResId gives the resource id the icon was loaded from, which is compared
        // with the R.drawable ids.
        return shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId();
    }

    private static Menu menu(Activity activity, int toolbar) {
        return ((Toolbar) activity.findViewById(toolbar)).getMenu();
    }

    private static void tap(ItemActivity item, String tab) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches labels that contain the text, ignoring case. The first match
        // is tapped, and no match throws IndexOutOfBoundsException.
        item.findViewById(R.id.navigation).findViewsWithText(found, tab, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idles the main looper so the work that the tap posted, such as showing the new tab, is
        // done before the assertions.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
