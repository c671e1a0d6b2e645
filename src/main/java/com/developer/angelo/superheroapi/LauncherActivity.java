/*
 * Shows the launcher layout and hands control to an IDsParser that is built with this activity and
 * started once per creation.
 */
package com.developer.angelo.superheroapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.developer.angelo.superheroapi.dbHandler.IDsParser;

public class LauncherActivity extends AppCompatActivity {
    private IDsParser parser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        parser = new IDsParser(this);
        parser.execute();
    }

    // returning to the launcher closes it instead of showing it again
    @Override
    protected void onRestart() {
        super.onRestart();
        super.onBackPressed();
    }
}
