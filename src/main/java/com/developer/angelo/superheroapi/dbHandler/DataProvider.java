/*
 * Loads one character's full details off the main thread through a fresh DBManager, then on the
 * main thread either opens ItemActivity for that character's list position or shows an error toast
 * if any step threw. The result codes 200 and 0 only mark success and failure between the two
 * phases.
 */
package com.developer.angelo.superheroapi.dbHandler;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.developer.angelo.superheroapi.ItemActivity;
import com.developer.angelo.superheroapi.R;
import com.developer.angelo.superheroapi.character.Character;

public class DataProvider extends AsyncTask<Void, Void, Integer> {
    private Character item;
    private int position;
    private Context context;

    public DataProvider(Character item, int position, Context context) {
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected Integer doInBackground(Void... voids) {
        // A new manager per task; the finally block closes it even when openDB threw, since
        // closeDB checks for an unopened handle.
        DBManager dbManager = new DBManager(context);
        try {
            dbManager.openDB();
            dbManager.setInfoFromDB(item);
            return 200;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            dbManager.closeDB();
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // 200 is the only value doInBackground returns on success; anything else means an
        // exception was caught.
        if(result == 200) {
            Intent itemActivityIntent = new Intent(context, ItemActivity.class);
            // Only the position is passed; the details were written into the item object itself by
            // setInfoFromDB.
            itemActivityIntent.putExtra("index", position);
            context.startActivity(itemActivityIntent);
        } else {
            Toast.makeText(context, context.getString(R.string.error_message), Toast.LENGTH_LONG).show();
        }
    }
}
