package com.evdenia.sections.photoeditor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class TzPhotoEditorView extends PhotoEditorView {

   private PhotoEditor photoEditor = null;

   public TzPhotoEditorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupPhotoEditor(context);
   }

   private void setupPhotoEditor(Context context) {
     photoEditor = new PhotoEditor.Builder(context, this)
        .setClipSourceImage(false)
        .setPinchTextScalable(true)
        .build();

      getSource().setAdjustViewBounds(true);
      getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
      RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      getSource().setLayoutParams(rp);
   }

   @Nullable
    public Bitmap getBitmap() {
       if(getSource().getDrawable() != null)
          return ((BitmapDrawable)getSource().getDrawable()).getBitmap();
       else
         return null;
   }

   public PhotoEditor getTzPhotoEditor() {
       return photoEditor;
   }
}
