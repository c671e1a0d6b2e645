package com.developer.angelo.superheroapi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host, as the phone would: creates the manifest's provider, launches LauncherActivity,
 * lets its IDsParser task finish and opens the MainActivity that it starts. Run by README's start
 * command, which prints what the list shows, one line a row; the tests start the app through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static PausedExecutorService tasks;
    static ActivityController<LauncherActivity> launcher;

    static MainActivity start() {
        // Picasso takes its context from this provider, and Robolectric creates no provider on its
        // own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // This must come before the launcher is built: its AsyncTask then waits in this executor
        // until runTasks, instead of running on its own.
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // MainActivity's intent exists only once the task has run and posted back, so it is read
        // after this.
        runTasks();
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
    }

    /** Runs the waiting background tasks and then what they post to the main thread. */
    static void runTasks() {
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
    }

    /** The rows that the list shows, in order, once it is drawn again. */
    static List<View> rows(Activity main) {
        // The list rebuilds its rows when it is next measured, so pending layout runs before the
        // search.
        shadowOf(getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        collect(main.findViewById(R.id.recycler_view), rows);
        return rows;
    }

    private static void collect(View view, List<View> rows) {
        // A row's own children are not searched, so each row is counted once, in view-tree order.
        if (view.getId() == R.id.item_button)
            rows.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), rows);
    }

    /** What each row shows: the text of its visible labels, joined by " | ". */
    static List<String> shown(Activity main) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(main)) {
            String line = "";
            // Hidden labels are skipped: a list row gives "Batman | Bruce Wayne", a grid row only
            // "Batman".
            for (int id : new int[] {R.id.name_item, R.id.realname_item, R.id.name_over_item}) {
                TextView label = row.findViewById(id);
                if (label.getVisibility() == View.VISIBLE)
                    line += (line.isEmpty() ? "" : " | ") + label.getText();
            }
            shown.add(line);
        }
        return shown;
    }

    @Test
    public void run() {
        for (String row : shown(start()))
            System.out.println(row);
    }
}
