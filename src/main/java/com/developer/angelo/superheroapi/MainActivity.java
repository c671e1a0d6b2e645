/*
 * Shows the character list from a static adapter shared with ItemActivity, as a list or a
 * three-column grid. The list can be filtered to all, heroes, villains or favorites, and searched
 * by name. The layout choice and the filter are stored in this activity's private preferences and
 * restored in onCreate. While a filter is active, one map keeps the full list and the adapter
 * shows a subset built from ids the database returns. Search filters a second map, copied from
 * what the adapter showed when the search icon was tapped.
 */
package com.developer.angelo.superheroapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.developer.angelo.superheroapi.character.Character;
import com.developer.angelo.superheroapi.dbHandler.DBManager;
import com.developer.angelo.superheroapi.recyclerView.Adapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Static so ItemActivity reaches the same items and favorite mode; it is set through
     * setAdapter and is still null in a fresh process.
     */
    private static Adapter adapter;
    /**
     * map holds the items shown when a search began, keyed by id; all holds the full list while a
     * filter is active and is empty when the adapter already shows everything.
     */
    private LinkedHashMap<Integer,Character> map,all;
    private boolean grid;
    private SharedPreferences userdata;
    /**
     * Menu id of the stored filter, which defaults to action_displayAll.
     */
    private int content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system can bring this screen back in a new process, where nothing set the adapter,
        // so the launcher loads the list again and starts the app over.
        if (adapter == null) {
            startActivity(new Intent(this, LauncherActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        userdata = getPreferences(MODE_PRIVATE);
        grid = userdata.getBoolean("Grid", false);
        content = userdata.getInt("Content", R.id.action_displayAll);
        map = new LinkedHashMap<>();
        all = new LinkedHashMap<>();
        Toolbar toolbar = findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        setLayoutManager();
        recyclerView.setAdapter(adapter);
        // Favorites mode lets ItemActivity drop an unstarred entry when it closes.
        adapter.setFavorite(content == R.id.action_favorite);
        adapter.setGrid(grid);
        // Here all is still empty, so for the all filter showContent leaves the adapter's items as
        // they are, and any other filter copies the adapter's current items into all first.
        showContent(content);
    }

    /**
     * Flips the layout, rebinds every row because the adapter is told the new mode, and stores the
     * choice for the next start.
     */
    private void changeLayoutManager() {
        grid = !grid;
        setLayoutManager();
        adapter.setGrid(grid);
        adapter.notifyDataSetChanged();
        userdata.edit().putBoolean("Grid",grid).apply();
    }

    private void setLayoutManager() {
        if(grid) {
            // Three columns in grid mode.
            GridLayoutManager manager = new GridLayoutManager(this,3);
            recyclerView.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if(grid)
            menu.findItem(R.id.action_grid).setIcon(R.drawable.ic_if_list);
        else
            menu.findItem(R.id.action_grid).setIcon(R.drawable.ic_if_grid);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // While searching, the layout and filter actions are hidden so the list cannot be swapped
        // under the search copy; collapsing rebuilds the menu, which brings them back with the
        // grid icon matching the current flag.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                menu.findItem(R.id.action_grid).setVisible(false);
                menu.findItem(R.id.action_favorite).setVisible(false);
                menu.findItem(R.id.action_heroes).setVisible(false);
                menu.findItem(R.id.action_villains).setVisible(false);
                menu.findItem(R.id.action_displayAll).setVisible(false);
                return true;
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                invalidateOptionsMenu();
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                // The match is a case-insensitive substring test on the name: "BAT" becomes "bat"
                // and keeps "Batman" and "Batgirl". An empty query keeps every entry, which
                // restores the list shown before the search.
                query = query.toLowerCase();
                ArrayList<Character> characters = new ArrayList<>();
                for (Character character : map.values()) {
                    if (character.getName().toLowerCase().contains(query))
                        characters.add(character);
                }
                adapter.setItems(characters);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_grid:
                changeLayoutManager();
                if(grid)
                    item.setIcon(R.drawable.ic_if_list);
                else
                    item.setIcon(R.drawable.ic_if_grid);
                break;
            case R.id.action_favorite:
                // Favorites mode is set before the list changes, so ItemActivity knows this list
                // may shrink.
                adapter.setFavorite(true);
                userdata.edit().putInt("Content",R.id.action_favorite).apply();
                showContent(R.id.action_favorite);
                break;
            case R.id.action_search:
                // snapshot of the shown items that the search filters
                map.clear();
                fillMap(map);
                break;
            case R.id.action_heroes:
                adapter.setFavorite(false);
                userdata.edit().putInt("Content",R.id.action_heroes).apply();
                showContent(R.id.action_heroes);
                break;
            case R.id.action_villains:
                adapter.setFavorite(false);
                userdata.edit().putInt("Content",R.id.action_villains).apply();
                showContent(R.id.action_villains);
                break;
            case R.id.action_displayAll:
                adapter.setFavorite(false);
                userdata.edit().putInt("Content",R.id.action_displayAll).apply();
                showContent(R.id.action_displayAll);
                break;
            default:
                // Other ids go to the superclass; every handled case consumes the click by
                // returning true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Keys by character id, so the LinkedHashMap keeps the adapter's order, and an id seen twice
     * keeps its first position but the later character.
     */
    private void fillMap(LinkedHashMap<Integer,Character> hashMap) {
        for (Character character : adapter.getItems())
            hashMap.put(character.getId(),character);
    }

    public static Adapter getAdapter() {
        return adapter;
    }

    /**
     * Must be called before MainActivity is created, or onCreate sends the user back to the
     * launcher.
     */
    public static void setAdapter(Adapter adapter) {
        MainActivity.adapter = adapter;
    }

    private void showContent(int content) {
        ArrayList<Character> visible = new ArrayList<>();
        switch (content) {
            case R.id.action_displayAll:
                // An empty all means no filter is active, so the adapter already has the full list
                // and nothing needs restoring.
                if (!all.isEmpty()) {
                    visible.addAll(all.values());
                    adapter.getItems().clear();
                    adapter.setItems(visible);
                    adapter.notifyDataSetChanged();
                    // Cleared so the next filter copies the full list afresh.
                    all.clear();
                }
                break;
            default:
                DBManager dbm = new DBManager(this);
                // keep the full list before it is replaced by a filtered one
                if (all.isEmpty())
                    fillMap(all);
                try {
                    dbm.openDB();
                    ArrayList<Integer> ids = new ArrayList<>();
                    // Only the ids come from the database; the characters are taken from all.
                    // Switching from heroes to villains therefore draws from the full list, not
                    // from the heroes shown. The result keeps the order of the returned ids.
                    switch (content) {
                        case R.id.action_heroes:
                            ids = dbm.getHeroes();
                            break;
                        case R.id.action_villains:
                            ids = dbm.getVillains();
                            break;
                        case R.id.action_favorite:
                            ids = dbm.getFavorite();
                            break;
                    }
                    for(int id : ids)
                        visible.add(all.get(id));
                    // visible is a separate list built before the adapter's items are cleared, so
                    // the clear does not empty it.
                    adapter.getItems().clear();
                    adapter.setItems(visible);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the connection even when a query throws; the adapter's items are only
                    // cleared after the ids load, so on a failure the list stays as it was.
                    dbm.closeDB();
                }
        }
    }
}
