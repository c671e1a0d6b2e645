/*
 * Checks the app's start under Robolectric. It covers the launcher reading all characters, the
 * list and its pictures, and the launcher closing. It also covers restarting after the process
 * died and the database keeping writes across a close and reopen.
 */
package com.developer.angelo.superheroapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.developer.angelo.superheroapi.dbHandler.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReadsEveryCharacterAndListsThem() {
        MainActivity main = AppStart.start();
        ProgressBar bar = AppStart.launcher.get().findViewById(R.id.progress_bar);
        // Six characters, and the bar is full once the launcher's task has ended.
        assertEquals(6, bar.getMax());
        assertEquals(6, bar.getProgress());
        assertEquals(Arrays.asList("Batman | Bruce Wayne", "Deadpool | Wade Wilson", "Joker | Jack Napier",
                "Lex Luthor | Alexander Joseph Luthor", "Superman | Clark Kent", "Wonder Woman | Diana Prince"),
                AppStart.shown(main));
    }

    @Test
    public void listShowsEachPictureThroughPicasso() throws Exception {
        MainActivity main = AppStart.start();
        ImageView last = AppStart.rows(main).get(5).findViewById(R.id.img_item);
        // Picasso decodes on its own threads and hands the picture back after a short delay
        for (int i = 0; i < 50 && createdFrom(last) == R.drawable.placeholder_120x160; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (View row : AppStart.rows(main)) {
            ImageView image = row.findViewById(R.id.img_item);
            assertNotNull(image.getDrawable());
            // A row still showing the placeholder means its picture never arrived.
            assertNotEquals(R.drawable.placeholder_120x160, createdFrom(image));
        }
    }

    private static int createdFrom(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void comingBackToTheLauncherClosesIt() {
        AppStart.start();
        // Coming back to the launcher after MainActivity opened finishes it, so it is not shown a
        // second time.
        AppStart.launcher.pause().stop().restart();
        assertTrue(AppStart.launcher.get().isFinishing());
    }

    @Test
    public void aScreenThatTheSystemBringsBackAfterTheProcessDiedStartsTheAppOver() {
        // Clears the static adapter, as after the process died, so MainActivity finishes and
        // starts LauncherActivity.
        MainActivity.setAdapter(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent intent = new Intent().putExtra("index", 0);
        // ItemActivity, asked for row 0 with no adapter, finishes too.
        assertTrue(Robolectric.buildActivity(ItemActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void databaseIsCopiedOnceSoWhatIsWrittenStays() throws Exception {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
        dbManager.openDB();
        // Writes a favorite, then reopens the database; reading back only that id shows the second
        // open did not copy over the first open's writes.
        dbManager.addFavorite(370);
        dbManager.closeDB();
        dbManager.openDB();
        assertEquals(Collections.singletonList(370), dbManager.getFavorite());
        dbManager.closeDB();
    }
}
