/*
 * Connects a MediaListCursorAdapter.ViewHolder to its row layout. The constructor finds the logo
 * image and the title text by id in the given view and stores them in the holder's fields, and
 * unbind clears both fields again.
 */
package com.evdenia.sections.imggallery.collections.list;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class MediaListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaListCursorAdapter.ViewHolder target;

  public MediaListCursorAdapter$ViewHolder_ViewBinding(MediaListCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaListCursorAdapter.ViewHolder target = this.target;
    // A second call finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_logo = null;
    target.TextView_title = null;
  }
}
