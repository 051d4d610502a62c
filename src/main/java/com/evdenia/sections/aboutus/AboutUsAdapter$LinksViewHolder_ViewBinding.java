/*
 * Connects a LinksViewHolder's title field to the text view in its row, and clears it on unbind.
 * The lookup fails if the row has no TextView with that id, and a second unbind throws.
 */
package com.evdenia.sections.aboutus;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class AboutUsAdapter$LinksViewHolder_ViewBinding implements Unbinder {
  private AboutUsAdapter.LinksViewHolder target;

  public AboutUsAdapter$LinksViewHolder_ViewBinding(AboutUsAdapter.LinksViewHolder target,
      View source) {
    this.target = target;

    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsAdapter.LinksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
  }
}
