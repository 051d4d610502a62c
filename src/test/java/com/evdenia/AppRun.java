/*
 * Drives the app's launch through a scripted list of taps and records what each screen shows. It
 * starts the app against AppDriver's backend, then taps each text named in the comma-separated
 * -Dtaps property in order. After the launch and after each tap, show prints the screen's title
 * and texts and saves a numbered picture.
 */
package com.evdenia;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's program (./start): the stand-in backend, then the app from its launcher;
 * it taps the texts given in -Dtaps (comma-separated), prints what each screen shows and draws
 * each into target/screens/, the last also into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        int step = 0;
        // The launch screen is step 0 and each tap adds one, so the pictures sort in tap order:
        // 0-<activity>.png, 1-<activity>.png and so on.
        show(app, step++);
        String taps = System.getProperty("taps", "");
        for (String text : taps.split(",")) {
            // An unset -Dtaps splits to one empty string, and a trailing comma leaves an empty
            // piece; both are skipped, so no tap is tried.
            if (text.trim().isEmpty()) continue;
            System.out.println("== tap \"" + text.trim() + "\"");
            // The word <back> is a command, not a text on the screen: it presses back instead of
            // tapping.
            if (text.trim().equals("<back>")) app.back(); else app.tap(text.trim());
            show(app, step++);
        }
        // Saves the screen left after the last step a second time, under a fixed name.
        app.screenshot(new File("target/screen.png"));
    }

    private static void show(AppDriver app, int step) throws Exception {
        Activity activity = app.current();
        // Uses the support action bar's title when the activity has one, since that is the title
        // the user sees; otherwise falls back to the activity's own title.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("== screen: " + activity.getClass().getSimpleName() + " | title: " + title
                + (activity.isFinishing() ? " | finished: the app has closed" : ""));
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
        File png = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        app.screenshot(png);
        System.out.println("   (picture: " + png.getPath() + ")");
    }
}
