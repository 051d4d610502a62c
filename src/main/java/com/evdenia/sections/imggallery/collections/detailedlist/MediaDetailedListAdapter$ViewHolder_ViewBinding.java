/*
 * Connects a detailed-list row holder to its inflated item view. The constructor looks up the
 * banner ImageView and its RelativeLayout parent by id and stores them in the holder's fields.
 * unbind later sets both fields back to null.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class MediaDetailedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaDetailedListAdapter.ViewHolder target;

  public MediaDetailedListAdapter$ViewHolder_ViewBinding(MediaDetailedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ImageView_banner = Utils.findRequiredViewAsType(source, R.id.ImageView_banner, "field 'ImageView_banner'", ImageView.class);
    target.bannerParent = Utils.findRequiredViewAsType(source, R.id.bannerParent, "field 'bannerParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MediaDetailedListAdapter.ViewHolder target = this.target;
    // Reading and clearing target first lets unbind succeed once; a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageView_banner = null;
    target.bannerParent = null;
  }
}
