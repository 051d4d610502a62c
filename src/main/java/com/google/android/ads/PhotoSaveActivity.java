/*
 * Abstract activity base that stores photo-editor output as image files. Each public save method
 * returns at once when the subclass's canSaveImage is false. saveImage and saveImageFromEditor
 * first check write-storage permission, which is skipped from Android 10 on. Without it they ask
 * with a rationale, and once the user agrees they call themselves again; on refusal they show a
 * toast and report failure with null. Files are written by the app's storage module, and
 * notifySaveResult turns its File result into success or failure.
 */
package com.google.android.ads;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evdenia.base.BaseActivity;
import com.evdenia.base.ImageSelectorBaseActivity;
import com.evdenia.sections.photoeditor.editor.TzPhotoEditorView;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;

public abstract class PhotoSaveActivity extends ImageSelectorBaseActivity {

    /**
     * Gate checked first by every save method; when false they do nothing and never call the
     * listener.
     */
    public abstract boolean canSaveImage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void saveEditorBitmap(TzPhotoEditorView editorView, OnSaveBitmap callback) {
        if (!canSaveImage()) return;
        // Lossless PNG at quality 100 that keeps transparency.
        SaveSettings saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .setCompressFormat(Bitmap.CompressFormat.PNG)
                .setCompressQuality(100)
                .build();
        // The bitmap goes to the callback only, with no permission check and nothing written here.
        editorView.getTzPhotoEditor().saveAsBitmap(saveSettings, callback);
    }

    public void saveImage(String fileName, Bitmap bitmap, PhotoEditor.OnSaveListener listener) {
        if (!canSaveImage()) return;
        // With the permission granted, or from Android 10 where none is needed, the bitmap is stored
        // at once. Otherwise permission is asked for first.
        boolean storage_permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (storage_permission) {
            // The store result is passed to notifySaveResult, so a null file reaches the listener
            // as a failure.
            AppComponent.getInstance().getStorageModule().saveBitmap(this, fileName, bitmap, out -> notifySaveResult(listener, out));
        } else {
            // Both flows use request code 102, and the callback ignores the requestCode it
            // receives.
            requestPermissionWithRationale(this, 102, "Please provide permission to save image in your phone.", new BaseActivity.PermissionResultCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, int requestCode) {
                    if (isGranted) {
                        // The retry runs the whole method again, so permission is checked once
                        // more and asked for again if still missing.
                        saveImage(fileName, bitmap, listener);
                    } else {
                        Toast.makeText(PhotoSaveActivity.this, "Please provide permission to save image in your phone.", Toast.LENGTH_LONG).show();
                        // Failure is reported with a null exception, so listeners cannot tell a
                        // refused permission from a failed write by the cause.
                        listener.onFailure(null);
                    }
                }
            });
        }
    }

    /**
     * Renders the editor into a bitmap first and writes it only after onBitmapReady, so the
     * listener hears back only after both steps.
     */
    public void saveImageFromEditor(String fileName, TzPhotoEditorView editorView, PhotoEditor.OnSaveListener listener) {
        if (!canSaveImage()) return;
        boolean storage_permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (storage_permission) {
            saveEditorBitmap(editorView, new OnSaveBitmap() {
                // 3.0.2's OnSaveBitmap reports no failure, so nothing calls this.
                public void onFailure(Exception e) {
                    listener.onFailure(e);
                }

                @Override
                public void onBitmapReady(Bitmap saveBitmap) {
                    // Writes the rendered bitmap under fileName and reports through
                    // notifySaveResult, as saveImage does.
                    AppComponent.getInstance().getStorageModule().saveBitmap(PhotoSaveActivity.this, fileName, saveBitmap, out -> notifySaveResult(listener, out));
                }
            });
        } else {
            requestPermissionWithRationale(this, 102, "Please provide permission to save image in your phone.", new BaseActivity.PermissionResultCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, int requestCode) {
                    if (isGranted) {
                        // On approval the whole editor flow restarts, rendering the bitmap again.
                        saveImageFromEditor(fileName, editorView, listener);
                    } else {
                        Toast.makeText(PhotoSaveActivity.this, "Please provide permission to save image in your phone.", Toast.LENGTH_LONG).show();
                        listener.onFailure(null);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-null file yields onSuccess with its absolute path; null yields onFailure with no
     * exception.
     */
    private static void notifySaveResult(PhotoEditor.OnSaveListener listener, File out) {
        if (out != null) {
            listener.onSuccess(out.getAbsolutePath());
        } else {
            listener.onFailure(null);
        }
    }
}
