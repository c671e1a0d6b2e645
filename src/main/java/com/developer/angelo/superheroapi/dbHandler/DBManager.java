/*
 * Copies the bundled SQLite database out of the app assets into the app's database directory the
 * first time it is needed, opens it read-write, and reads or updates character data by integer id.
 * Callers must call openDB before any query method and closeDB when done, because every query goes
 * through the one db handle held by the instance. setBaseInfoFromDB fills only the image path and
 * full name used in the list, while setInfoFromDB fills powerstats, biography, appearance, work
 * and connections from five tables keyed by the same id. Favorites are kept as 1 or 0 in the
 * character table's favorite column, and the hero and villain id lists come from the biography
 * alignment column.
 */
package com.developer.angelo.superheroapi.dbHandler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.angelo.superheroapi.character.Appearance;
import com.developer.angelo.superheroapi.character.Biography;
import com.developer.angelo.superheroapi.character.Character;
import com.developer.angelo.superheroapi.character.Connections;
import com.developer.angelo.superheroapi.character.Powerstats;
import com.developer.angelo.superheroapi.character.Work;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class DBManager {
    /**
     * Asset-relative source of the bundled copy, for example "databases/superheroapi.db" with the
     * one-argument constructor; name is the file name used under the app's database directory.
     */
    public String path;
    private String name;
    private Context context;
    /**
     * Stays null until openDB succeeds, which is why closeDB checks it before closing.
     */
    private SQLiteDatabase db;

    /**
     * Derives both the target file name and the asset path from the same default name, so the copy
     * keeps the asset's file name.
     */
    public DBManager(Context context) {
        name = "superheroapi.db";
        path = "databases/" + name;
        this.context = context;
    }

    /**
     * Name and path are independent here: name picks the target file under the database directory
     * and path picks the asset it is copied from.
     */
    public DBManager(String name, String path, Context context) {
        this.name = name;
        this.path = path;
        this.context = context;
    }

    /**
     * The copy only happens when the target file is missing, so once a copy exists a changed asset
     * is not copied again. The database is opened read-write because addFavorite and
     * removeFavorite write to it.
     */
    public void openDB() throws Exception {
        File dbPath = context.getDatabasePath(name);
        if(!dbPath.exists()) {
            // First run: copy the bundled database out of the assets
            if(!dbPath.getParentFile().exists()) {
                // getDatabasePath points into a directory that may not exist yet on a fresh
                // install, and FileOutputStream cannot create the file without it.
                dbPath.getParentFile().mkdir();
            }
            InputStream is = context.getAssets().open(path);
            OutputStream os = new FileOutputStream(dbPath);
            // Copies in 1024-byte chunks; the loop stops when read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            try {
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.flush();
            } catch (Exception e) {
                // a partial copy would be opened as the database by the next run
                dbPath.delete();
                throw e;
            } finally {
                // Runs on success and on failure alike, so both streams are released even when the
                // copy is rethrown.
                os.close();
                is.close();
            }
        }
        // The file now exists, either from an earlier run or from the copy above; no cursor
        // factory is needed, so null is passed.
        db = SQLiteDatabase.openDatabase(dbPath.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * A no-op when openDB threw before the database was opened, so callers can call it
     * unconditionally from a finally block.
     */
    public void closeDB() {
        if(db != null) {
            db.close();
        }
    }

    public Character setBaseInfoFromDB(Character item) throws Exception {
        item.setImage(String.format("file:///android_asset/data/images/%d.jpg", item.getId()));
        String sql;
        Cursor cursor;
        sql = "SELECT fullname FROM biography WHERE id = " + item.getId();
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        Biography biography = new Biography();
        biography.setFullname(cursor.getString(0));
        item.setBiography(biography);
        cursor.close();
        return item;
    }

    /**
     * Runs one SELECT * per table for the item's id and reads columns by name through
     * getColumnIndex, so the column order in each table does not matter. Each table is expected to
     * hold one row for the id, and the first row is the one read.
     */
    public void setInfoFromDB(Character item) throws Exception {
        String sql;
        Cursor cursor;

        sql = String.format("SELECT * FROM %s WHERE id = %d", "powerstats", item.getId());
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        Powerstats powerstats = new Powerstats();
        powerstats.setIntelligence(cursor.getInt(cursor.getColumnIndex("intelligence")));
        powerstats.setStrength(cursor.getInt(cursor.getColumnIndex("strength")));
        powerstats.setSpeed(cursor.getInt(cursor.getColumnIndex("speed")));
        powerstats.setDurability(cursor.getInt(cursor.getColumnIndex("durability")));
        powerstats.setPower(cursor.getInt(cursor.getColumnIndex("power")));
        powerstats.setCombat(cursor.getInt(cursor.getColumnIndex("combat")));
        item.setPowerstats(powerstats);
        cursor.close();

        sql = String.format("SELECT * FROM %s WHERE id = %d", "biography", item.getId());
        // Each cursor is closed once read, before the next query replaces the reference.
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        Biography biography = new Biography();
        biography.setFullname(cursor.getString(cursor.getColumnIndex("fullname")));
        biography.setAlteregos(cursor.getString(cursor.getColumnIndex("alteregos")));
        // Splits the stored text on ", ", so "A, B, C" becomes three entries; InfoFragment joins
        // them back with the same separator.
        biography.setAliases(toList(cursor.getString(cursor.getColumnIndex("aliases")), ", "));
        biography.setBirthPlace(cursor.getString(cursor.getColumnIndex("birth_place")));
        biography.setFirstAppearance(cursor.getString(cursor.getColumnIndex("first_appearance")));
        biography.setPublisher(cursor.getString(cursor.getColumnIndex("publisher")));
        biography.setAlignment(cursor.getString(cursor.getColumnIndex("alignment")));
        item.setBiography(biography);
        cursor.close();

        sql = String.format("SELECT * FROM %s WHERE id = %d", "appearance", item.getId());
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        Appearance appearance = new Appearance();
        appearance.setGender(cursor.getString(cursor.getColumnIndex("gender")));
        appearance.setRace(cursor.getString(cursor.getColumnIndex("race")));
        // Height and weight are split on " / ", so "a / b" becomes two entries, which InfoFragment
        // shows on separate lines.
        appearance.setHeight(toList(cursor.getString(cursor.getColumnIndex("height")), " / "));
        appearance.setWeight(toList(cursor.getString(cursor.getColumnIndex("weight")), " / "));
        appearance.setEyeColor(cursor.getString(cursor.getColumnIndex("eye")));
        appearance.setHairColor(cursor.getString(cursor.getColumnIndex("hair")));
        item.setAppearance(appearance);
        cursor.close();

        sql = String.format("SELECT * FROM %s WHERE id = %d", "work", item.getId());
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        Work work = new Work();
        work.setOccupation(cursor.getString(cursor.getColumnIndex("occupation")));
        work.setBase(cursor.getString(cursor.getColumnIndex("base")));
        item.setWork(work);
        cursor.close();

        sql = String.format("SELECT * FROM %s WHERE id = %d", "connections", item.getId());
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        Connections connections = new Connections();
        connections.setGroupAffiliation(cursor.getString(cursor.getColumnIndex("group_affiliation")));
        connections.setRelatives(cursor.getString(cursor.getColumnIndex("relatives")));
        item.setConnections(connections);

        cursor.close();
    }

    /**
     * String.split treats the separator as a regular expression; ", " and " / " contain no special
     * characters, so they match literally. Text without the separator yields a one-element list,
     * and trailing empty pieces are dropped. Wrapping the array in a new ArrayList gives a
     * resizable list.
     */
    private ArrayList<String> toList(String text, String separator) {
        String[] array = text.split(separator);
        return new ArrayList<>(Arrays.asList(array));
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Returns ids in ascending order; the list is empty when no row has favorite = 1.
     */
    public ArrayList<Integer> getFavorite() {
        ArrayList<Integer> favorite = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id FROM character WHERE favorite = 1 ORDER BY id", null);
        while(cursor.moveToNext()) {
            favorite.add(cursor.getInt(cursor.getColumnIndex("id")));
        }
        cursor.close();
        return favorite;
    }

    /**
     * Sets the flag to 1 in place; an id with no matching row changes nothing, and calling it
     * twice leaves the flag at 1.
     */
    public void addFavorite(int ID) {
        String sql = "UPDATE character SET favorite = 1 WHERE id = " + ID;
        db.execSQL(sql);
    }

    public void removeFavorite(int ID) {
        String sql = "UPDATE character SET favorite = 0 WHERE id = " + ID;
        db.execSQL(sql);
    }

    /**
     * Only rows whose alignment is exactly 'good' are returned, in ascending id order; any other
     * alignment value lands in neither this list nor getVillains.
     */
    public ArrayList<Integer> getHeroes() {
        ArrayList<Integer> heroesID = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id FROM biography WHERE alignment = 'good' ORDER BY id", null);
        while(cursor.moveToNext()) {
            heroesID.add(cursor.getInt(cursor.getColumnIndex("id")));
        }
        cursor.close();
        return heroesID;
    }

    /**
     * Same as getHeroes but matches alignment exactly 'bad'.
     */
    public ArrayList<Integer> getVillains() {
        ArrayList<Integer> villainsID = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id FROM biography WHERE alignment = 'bad' ORDER BY id", null);
        while (cursor.moveToNext()) {
            villainsID.add(cursor.getInt(cursor.getColumnIndex("id")));
        }
        cursor.close();
        return villainsID;
    }
}
