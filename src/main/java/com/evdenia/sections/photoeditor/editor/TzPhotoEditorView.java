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

/**
 * Holds the library's PhotoEditorView (final in photoeditor 3, so it is wrapped rather than
 * extended) and the PhotoEditor that edits it.
 */
public class TzPhotoEditorView extends RelativeLayout {

   private PhotoEditor photoEditor = null;
   private final PhotoEditorView editorView;

   /**
    * The library view and its PhotoEditor are built here, so getTzPhotoEditor is not null once the
    * view is inflated.
    */
   public TzPhotoEditorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    editorView = new PhotoEditorView(context);
    addView(editorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setupPhotoEditor(context);
   }

   private void setupPhotoEditor(Context context) {
     // Text added to the image can be resized with a pinch.
     photoEditor = new PhotoEditor.Builder(context, editorView)
        .setClipSourceImage(false)
        .setPinchTextScalable(true)
        .build();

      // With adjustViewBounds, FIT_CENTER, full width and wrap_content height, the image keeps its
      // aspect ratio and sits in the vertical center. A 1000x500 bitmap in a 1080px-wide view is
      // 540px high.
      getSource().setAdjustViewBounds(true);
      getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
      RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      getSource().setLayoutParams(rp);
   }

   public ImageView getSource() {
       return editorView.getSource();
   }

   /**
    * The library view that is edited and saved; its children are the image, the drawing layer and
    * the added views.
    */
   public PhotoEditorView getEditorView() {
       return editorView;
   }

   @Nullable
    public Bitmap getBitmap() {
       // Only a bitmap source (not a GIF or a placeholder) counts as a loaded image.
       if(getSource().getDrawable() instanceof BitmapDrawable)
          return ((BitmapDrawable)getSource().getDrawable()).getBitmap();
       else
         return null;
   }

   /**
    * Built in the constructor and never reassigned, so it is the same editor for the life of this
    * view.
    */
   public PhotoEditor getTzPhotoEditor() {
       return photoEditor;
   }
}
