/*
 * Builds the full character list from the database in the background, giving each entry its id,
 * name, favorite flag, image path and full name, and advances the progress bar once per row. On
 * success the main thread fills the bar, installs the list in a new Adapter on MainActivity and
 * starts MainActivity; on any exception it shows an error toast instead. The failed flag is
 * written in doInBackground and read in onPostExecute, and characters fills up as the background
 * work runs.
 */
package com.developer.angelo.superheroapi.dbHandler;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.developer.angelo.superheroapi.MainActivity;
import com.developer.angelo.superheroapi.R;
import com.developer.angelo.superheroapi.character.Character;
import com.developer.angelo.superheroapi.recyclerView.Adapter;

import java.util.ArrayList;

public class IDsParser extends AsyncTask<Void, Integer, Void> {
    private ArrayList<Character> characters;
    private AppCompatActivity activity;
    private ProgressBar progressBar;
    private boolean failed;

    public IDsParser(AppCompatActivity activity) {
        this.characters = new ArrayList<>();
        this.progressBar = activity.findViewById(R.id.progress_bar);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // A provisional maximum; readFromDB replaces it with the real row count before any
        // progress is published.
        progressBar.setMax(100);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DBManager dbManager = new DBManager(activity);
        try {
            dbManager.openDB();
            readFromDB(dbManager);
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } finally {
            dbManager.closeDB();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // An empty or partial list is not shown as if it were all.
        if (failed) {
            Toast.makeText(activity, activity.getString(R.string.error_message), Toast.LENGTH_LONG).show();
            return;
        }
        // Shows the bar as complete before switching screens.
        progressBar.setProgress(progressBar.getMax());
        MainActivity.setAdapter(new Adapter(characters));
        Intent mainActivity = new Intent(activity, MainActivity.class);
        activity.startActivity(mainActivity);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
    }

    /**
     * Returns the live list rather than a copy, so it is only complete after doInBackground has
     * finished.
     */
    public ArrayList<Character> getCharacters() {
        return characters;
    }

    /**
     * Counts rows first so the bar's maximum matches the number of progress steps; with 500 rows
     * each row advances the bar by one of 500. Each row also triggers one more query through
     * setBaseInfoFromDB.
     */
    private void readFromDB(DBManager dbManager) throws Exception {
        Cursor cursorSize = dbManager.getDb().rawQuery("SELECT count(*) FROM character", null);
        cursorSize.moveToFirst();
        int size = cursorSize.getInt(0);
        cursorSize.close();
        progressBar.setMax(size);
        int counter = 0;
        int id;
        String name;
        Character item;
        Cursor cursor = dbManager.getDb().rawQuery("SELECT id, name, favorite FROM character ORDER BY id", null);
        while(cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
            name = cursor.getString(cursor.getColumnIndex("name"));
            item = new Character(id, name);
            // Any positive value counts as a favorite, matching the 1 written by addFavorite.
            item.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")) > 0);
            dbManager.setBaseInfoFromDB(item);
            characters.add(item);
            // Pre-increment makes the first published value 1 and the last equal to the row count.
            publishProgress(++counter);
        }
        cursor.close();
    }
}
