package com.google.android.ads;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Turns a font name into a Typeface: an http(s) URL is downloaded once into the cache and read
 * from there, any other name is a system font family such as "serif" or "monospace".
 */
public class FontLoader {

    public interface Callback {
        /**
         * Called on the main thread; a font that fails to download comes back as the default.
         */
        void onFontLoaded(boolean isUrl, Typeface typeface);
    }

    public static void load(Context context, String fontName, Callback callback) {
        // Any name beginning with "http", https included, is taken as a URL.
        if (fontName.startsWith("http")) {
            // The same URL always maps to the same cache file, so it is downloaded only once.
            File file = new File(context.getCacheDir(), "font_" + Integer.toHexString(fontName.hashCode()) + ".ttf");
            AsyncTaskRunner.getInstance().execute(() -> download(fontName, file),
                    font -> callback.onFontLoaded(true, font != null ? font : Typeface.DEFAULT));
        } else {
            // An unknown family name gives the default family.
            callback.onFontLoaded(false, Typeface.create(fontName, Typeface.NORMAL));
        }
    }

    private static Typeface download(String url, File file) throws Exception {
        // An empty file counts as missing and is fetched again.
        if (!file.exists() || file.length() == 0) {
            // Writing to a .tmp file and then moving it in means an interrupted download never
            // sits under the real name.
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Typeface.createFromFile(file);
    }
}
