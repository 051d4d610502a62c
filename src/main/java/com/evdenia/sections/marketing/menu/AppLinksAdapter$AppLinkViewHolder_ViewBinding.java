/*
 * Fills the view holder's logo image and title text fields from the row view by id when
 * constructed, and unbind nulls both fields and drops the holder reference.
 */
package com.evdenia.sections.marketing.menu;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class AppLinksAdapter$AppLinkViewHolder_ViewBinding implements Unbinder {
  private AppLinksAdapter.AppLinkViewHolder target;

  public AppLinksAdapter$AppLinkViewHolder_ViewBinding(AppLinksAdapter.AppLinkViewHolder target,
      View source) {
    this.target = target;

    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLinksAdapter.AppLinkViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_logo = null;
    target.TextView_title = null;
  }
}
