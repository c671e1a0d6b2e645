/*
 * Shows one character taken from MainActivity's shared adapter, at the position passed in the
 * "index" extra. The header shows the name and full name. A bottom navigation swaps info,
 * powerstats and allies fragments into one container, and each fragment gets the same index to
 * look the character up. A toolbar star toggles the favorite flag on the character and in the
 * database. A banner ad loads below.
 */
package com.developer.angelo.superheroapi;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.developer.angelo.superheroapi.character.Character;
import com.developer.angelo.superheroapi.dbHandler.DBManager;
import com.developer.angelo.superheroapi.fragments.AlliesFragment;
import com.developer.angelo.superheroapi.fragments.InfoFragment;
import com.developer.angelo.superheroapi.fragments.PowerstatsFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ItemActivity extends AppCompatActivity {
    /**
     * Opened and closed around each favorite toggle rather than kept open between calls.
     */
    private DBManager dbm;
    private AdView adView;
    /**
     * The character at position index in the shared adapter's items.
     */
    private Character ch;
    private TextView title,subtitle;
    /**
     * Cached favorite state; it drives the star icon and, in onPause, whether the entry leaves a
     * favorites-only list.
     */
    private boolean favorite;
    /**
     * Position in the adapter's current items, not the character id; it is passed on to each tab
     * fragment.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In a new process the list is not loaded yet; MainActivity, shown next, starts the app over.
        if (MainActivity.getAdapter() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_item);
        Toolbar toolbar = findViewById(R.id.fav_toolbar);
        setSupportActionBar(toolbar);
        // Assigned before the navigation listener first runs below, since every tab's bundle
        // carries it.
        index = getIntent().getExtras().getInt("index");
        ch = MainActivity.getAdapter().getItem(index);
        String txt = ch.getName();
        title = findViewById(R.id.title);
        title.setText(txt);
        txt = ch.getBiography().getFullname();
        subtitle = findViewById(R.id.subtitle);
        subtitle.setText(txt);
        favorite = ch.isFavorite();
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting the info tab fires the listener set just above, which loads InfoFragment as
        // the first page; with these two lines swapped the container would start empty.
        navigation.setSelectedItemId(R.id.navigation_info);
        dbm = new DBManager(this);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Every tab gets a new fragment with the same index, so each one looks the character
            // up on its own.
            bundle.putInt("index",index);
            switch (item.getItemId()) {
                case R.id.navigation_info:
                    fragment = new InfoFragment();
                    break;
                case R.id.navigation_powerstats:
                    fragment = new PowerstatsFragment();
                    break;
                case R.id.navigation_allies:
                    fragment = new AlliesFragment();
                    break;
            }
            fragment.setArguments(bundle);
            // Returning true tells the navigation view to mark the tapped item as selected.
            return loadFragment(fragment);
        }
    };

    /**
     * Replaces whatever fragment sits in the container, so only one tab shows at a time; false
     * leaves the navigation selection unchanged.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        // The icon follows the flag read in onCreate or flipped by a later toggle.
        if (favorite)
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_if_star);
        else
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_if_star_empty);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_favorite)
            return super.onOptionsItemSelected(item);
        // The flag and the character are flipped before the database calls, so if one of those
        // throws, they stay flipped while the stored favorite may not.
        favorite = !favorite;
        try {
            ch.setFavorite(favorite);
            dbm.openDB();
            if (favorite) {
                item.setIcon(R.drawable.ic_if_star);
                dbm.addFavorite(ch.getId());
            }
            else {
                item.setIcon(R.drawable.ic_if_star_empty);
                dbm.removeFavorite(ch.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when openDB or the add or remove call throws.
            dbm.closeDB();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // the list currently shows favorites only, so drop the entry from it; this waits until the
        // screen closes, as its tabs and a rotation look the character up by this index
        if (isFinishing() && !favorite && MainActivity.getAdapter().isFavorite()) {
            MainActivity.getAdapter().getItems().remove(index);
            MainActivity.getAdapter().notifyDataSetChanged();
        }
    }
}
