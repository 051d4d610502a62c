/*
 * Replaces Android's internal PdfProcessor under Robolectric. create reads the whole file and
 * records width and height for each page object that carries a /MediaBox; the page-count and size
 * methods answer from that list. Retain, release, render and destroy do nothing, so rendered
 * bitmaps stay blank. create must run first, since the other methods read the list it fills.
 */
package com.evdenia;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric has no pdfium behind PdfRenderer: this shadow of its processor reads the pages
 * (objects of /Type /Page) and their /MediaBox sizes from the file; rendering leaves the bitmap blank.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class PdfiumShadow {
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // ISO-8859-1 maps every byte to one char, so binary streams in the file decode without
        // errors.
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // The \b keeps /Type /Pages from matching. The lazy [^>]*? keeps each match inside one
        // dictionary, up to that page's MediaBox.
        Matcher page = Pattern.compile("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*\\]").matcher(text);
        while (page.find()) {
            // Width is x1 - x0 and height is y1 - y0, truncated to int; [0 0 612 792] gives 612 x
            // 792.
            pages.add(new int[]{(int) (Double.parseDouble(page.group(3)) - Double.parseDouble(page.group(1))),
                    (int) (Double.parseDouble(page.group(4)) - Double.parseDouble(page.group(2)))});
        }
        // A file with no matched page fails to open, which surfaces as an IOException when the
        // renderer is created.
        if (pages.isEmpty()) throw new IOException("not a PDF with pages");
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        // An index past the last page throws IndexOutOfBoundsException.
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
    }
}
