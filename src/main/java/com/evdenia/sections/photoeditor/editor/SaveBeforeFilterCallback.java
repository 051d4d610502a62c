/*
 * Completes the Save choice of the save-before-filter dialog. When the editor bitmap is ready, it
 * becomes the activity's sourceBitmap and background and filterApplied is cleared. The stored
 * callback is then told of success, so the waiting panel or branding request runs again.
 */
package com.evdenia.sections.photoeditor.editor;

import android.graphics.Bitmap;

import com.google.android.ads.AppComponent;
import com.google.android.ads.EditorBaseActivity;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;

class SaveBeforeFilterCallback implements OnSaveBitmap {
    final SaveBeforeFilterListener listener;

    SaveBeforeFilterCallback(SaveBeforeFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBitmapReady(Bitmap saveBitmap) {

        // Storing the saved bitmap as sourceBitmap makes it the base that a later Discard
        // restores.
        listener.activity.sourceBitmap = saveBitmap;
        PhotoEditorActivity.getPhotoEditorView(listener.activity).getSource().setImageBitmap(listener.activity.sourceBitmap);
        listener.activity.filterApplied = false;
        listener.callback.onComplete(true, saveBitmap);

    }

    // 3.0.2's OnSaveBitmap reports no failure, so nothing calls this.
    public void onFailure(Exception e) {
        AppComponent.getInstance().getLogger().logError(EditorBaseActivity.TAG, "showSaveDialogBeforeApplyingOtherFilter()->error::" + e.getCause());
        AppComponent.getInstance().getDialogHelper().showMessageDialog(listener.activity, "Something went wrong.");
        listener.callback.onComplete(false, null);
    }
}
