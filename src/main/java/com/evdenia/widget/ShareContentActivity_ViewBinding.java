/*
 * Binds ShareContentActivity's toolbar, preview views and six floating buttons to its fields, and
 * clears them again. The constructor looks up each view by id in the given source view and fails
 * when a view is missing or of another type; unbind nulls every field and can run only once.
 */
package com.evdenia.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class ShareContentActivity_ViewBinding implements Unbinder {
  private ShareContentActivity target;

  public ShareContentActivity_ViewBinding(ShareContentActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must hold all nine ids with these view types or
    // binding fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ImageView_preview = Utils.findRequiredViewAsType(source, R.id.ImageView_preview, "field 'ImageView_preview'", ImageView.class);
    target.TextView_preview = Utils.findRequiredViewAsType(source, R.id.TextView_preview, "field 'TextView_preview'", TextView.class);
    target.fabWhataapp = Utils.findRequiredViewAsType(source, R.id.fabWhataapp, "field 'fabWhataapp'", FloatingActionButton.class);
    target.fabFacebook = Utils.findRequiredViewAsType(source, R.id.fabFacebook, "field 'fabFacebook'", FloatingActionButton.class);
    target.fabInstagram = Utils.findRequiredViewAsType(source, R.id.fabInstagram, "field 'fabInstagram'", FloatingActionButton.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    target.fabDownload = Utils.findRequiredViewAsType(source, R.id.fabDownload, "field 'fabDownload'", FloatingActionButton.class);
    target.fabSetAs = Utils.findRequiredViewAsType(source, R.id.fabSetAs, "field 'fabSetAs'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ShareContentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binder's reference to the activity before the fields are
    // nulled.
    this.target = null;

    target.toolbar = null;
    target.ImageView_preview = null;
    target.TextView_preview = null;
    target.fabWhataapp = null;
    target.fabFacebook = null;
    target.fabInstagram = null;
    target.fabShare = null;
    target.fabDownload = null;
    target.fabSetAs = null;
  }
}
