/*
 * Checks the list screen's menu under Robolectric: layout mode, filters and search, read back
 * through the rows and labels that AppStart collects. Each action idles the main looper so the
 * list rebuilds before it is read. Several tests start the app a second time to prove that a
 * setting outlived the first MainActivity.
 */
package com.developer.angelo.superheroapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.SearchView;
import android.widget.Toolbar;

import com.developer.angelo.superheroapi.dbHandler.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    /**
     * Every character, in the order the list shows them; in grid mode a row shows only the name.
     */
    private static final List<String> ALL = Arrays.asList("Batman", "Deadpool", "Joker", "Lex Luthor",
            "Superman", "Wonder Woman");

    @Test
    public void gridShowsThreeColumnsOfOverlayNamesAndIsRemembered() {
        MainActivity main = AppStart.start();
        // In list mode each character has its own row, so the second row starts lower than the
        // first.
        assertTrue(top(main, 0) < top(main, 1));
        act(main, R.id.action_grid);
        assertGrid(main);
        assertGrid(AppStart.start());
        act(main = AppStart.start(), R.id.action_grid);
        // A second tap returns to list mode, where the real name shows again.
        assertEquals("Batman | Bruce Wayne", AppStart.shown(main).get(0));
        assertEquals(R.drawable.ic_if_grid, icon(main, R.id.action_grid));
    }

    private static void assertGrid(MainActivity main) {
        assertEquals(ALL, AppStart.shown(main));
        // Items 0 and 2 share a top and item 3 lies lower, so a grid row holds three items.
        assertEquals(top(main, 0), top(main, 2));
        assertTrue(top(main, 2) < top(main, 3));
        // The grid action's icon shows the mode a tap would switch to, so grid mode shows the list
        // icon.
        assertEquals(R.drawable.ic_if_list, icon(main, R.id.action_grid));
    }

    @Test
    public void filtersShowTheirCharactersAndAreRemembered() throws Exception {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
        dbManager.openDB();
        // Marks id 213 before the app starts; the favorites filter then lists only Deadpool.
        dbManager.addFavorite(213);
        dbManager.closeDB();
        MainActivity main = AppStart.start();
        act(main, R.id.action_heroes);
        assertEquals(Arrays.asList("Batman", "Superman", "Wonder Woman"), names(main));
        act(main, R.id.action_villains);
        assertEquals(Arrays.asList("Joker", "Lex Luthor"), names(main));
        act(main, R.id.action_favorite);
        assertEquals(Arrays.asList("Deadpool"), names(main));
        act(main, R.id.action_displayAll);
        assertEquals(ALL, names(main));
        act(main, R.id.action_villains);
        // A fresh start shows villains, the filter chosen last.
        assertEquals(Arrays.asList("Joker", "Lex Luthor"), names(AppStart.start()));
    }

    @Test
    public void searchFiltersTheShownListIgnoringCase() {
        MainActivity main = AppStart.start();
        act(main, R.id.action_villains);
        act(main, R.id.action_search);
        Menu menu = menu(main);
        for (int id : new int[] {R.id.action_grid, R.id.action_favorite, R.id.action_heroes,
                R.id.action_villains, R.id.action_displayAll})
            assertFalse(menu.findItem(id).isVisible());
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The query matches within the villains filter and ignores case; passing false sets the
        // text without submitting it.
        search.setQuery("jOK", false);
        assertEquals(Arrays.asList("Joker"), names(main));
        search.setQuery("", false);
        assertEquals(Arrays.asList("Joker", "Lex Luthor"), names(main));
        menu.findItem(R.id.action_search).collapseActionView();
        shadowOf(getMainLooper()).idle();
        assertTrue(menu(main).findItem(R.id.action_grid).isVisible());
    }

    /** Taps a menu action of the list's toolbar. */
    private static void act(MainActivity main, int id) {
        menu(main).performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    private static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.search_toolbar)).getMenu();
    }

    private static int icon(MainActivity main, int id) {
        return shadowOf(menu(main).findItem(id).getIcon()).getCreatedFromResId();
    }

    /**
     * Top edge of a row's item in window coordinates, used to tell rows from columns.
     */
    private static int top(MainActivity main, int row) {
        int[] location = new int[2];
        AppStart.rows(main).get(row).getLocationInWindow(location);
        return location[1];
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (String row : AppStart.shown(main))
            names.add(row.split(" \\| ")[0]);
        return names;
    }
}
