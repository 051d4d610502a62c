/*
 * Binds a grid row holder to its item view. The constructor finds the SquaredImageView by id and
 * stores it in the holder, and unbind releases that reference so the holder no longer keeps the
 * view.
 */
package com.evdenia.sections.imggallery.collections.grid;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.SquaredImageView;

public class MediaGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaGridAdapter.ViewHolder target;

  public MediaGridAdapter$ViewHolder_ViewBinding(MediaGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.SquaredImageView_image = Utils.findRequiredViewAsType(source, R.id.SquaredImageView_image, "field 'SquaredImageView_image'", SquaredImageView.class);
  }

  @Override
  public void unbind() {
    MediaGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call throw.
    this.target = null;

    target.SquaredImageView_image = null;
  }
}
