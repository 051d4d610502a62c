package com.evdenia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's program (./start): the stand-in backend, then the app from its launcher;
 * it taps the texts given in -Dtaps (comma-separated) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().start(AppDriver.backendUrl());
        show(app);
        String taps = System.getProperty("taps", "");
        for (String text : taps.split(",")) {
            if (text.trim().isEmpty()) continue;
            System.out.println("== tap \"" + text.trim() + "\"");
            if (text.trim().equals("<back>")) app.back(); else app.tap(text.trim());
            show(app);
        }
        File png = new File(System.getProperty("png", "target/screen.png"));
        app.screenshot(png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void show(AppDriver app) {
        System.out.println("== screen: " + app.current().getClass().getSimpleName());
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
    }
}
