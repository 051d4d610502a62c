/*
 * Binds the title text view and logo image view of a favourites row holder, looking each up by id
 * in the row's root view and checking its type. unbind nulls both fields and clears the stored
 * target, so a second call throws instead of running again.
 */
package com.evdenia.sections.favourites;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class FavouritesAdapter$QuotesViewHolder_ViewBinding implements Unbinder {
  private FavouritesAdapter.QuotesViewHolder target;

  public FavouritesAdapter$QuotesViewHolder_ViewBinding(FavouritesAdapter.QuotesViewHolder target,
      View source) {
    this.target = target;

    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavouritesAdapter.QuotesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.ImageView_logo = null;
  }
}
