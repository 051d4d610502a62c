/*
 * Connects ContactDetailFragment's view fields to the views in its inflated layout.
 * ButterKnife.bind(fragment, view) locates this class by its name and calls the constructor, which
 * looks up each view by id in the given root and assigns it to the matching field. unbind() later
 * sets all of those fields back to null.
 */
package com.evdenia.sections.contacts.details;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
  private ContactDetailFragment target;

  public ContactDetailFragment_ViewBinding(ContactDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, when the id is absent from source or the view has a different type, so the
    // layout must contain every id below.
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
    target.TextView_address = Utils.findRequiredViewAsType(source, R.id.TextView_address, "field 'TextView_address'", TextView.class);
    target.TextView_phone = Utils.findRequiredViewAsType(source, R.id.TextView_phone, "field 'TextView_phone'", TextView.class);
    target.TextView_email = Utils.findRequiredViewAsType(source, R.id.TextView_email, "field 'TextView_email'", TextView.class);
    target.TextView_website = Utils.findRequiredViewAsType(source, R.id.TextView_website, "field 'TextView_website'", TextView.class);
    target.Button_openMap = Utils.findRequiredViewAsType(source, R.id.Button_openMap, "field 'Button_openMap'", ImageButton.class);
    target.Button_phoneCall = Utils.findRequiredViewAsType(source, R.id.Button_phoneCall, "field 'Button_phoneCall'", ImageButton.class);
    target.Button_msg = Utils.findRequiredViewAsType(source, R.id.Button_msg, "field 'Button_msg'", ImageButton.class);
    target.Button_sendEmail = Utils.findRequiredViewAsType(source, R.id.Button_sendEmail, "field 'Button_sendEmail'", ImageButton.class);
    target.Button_openWebsite = Utils.findRequiredViewAsType(source, R.id.Button_openWebsite, "field 'Button_openWebsite'", ImageButton.class);
    target.LinearLayout_website = Utils.findRequiredViewAsType(source, R.id.LinearLayout_website, "field 'LinearLayout_website'", LinearLayout.class);
    target.LinearLayout_email = Utils.findRequiredViewAsType(source, R.id.LinearLayout_email, "field 'LinearLayout_email'", LinearLayout.class);
    target.LinearLayout_phone = Utils.findRequiredViewAsType(source, R.id.LinearLayout_phone, "field 'LinearLayout_phone'", LinearLayout.class);
    target.LinearLayout_address = Utils.findRequiredViewAsType(source, R.id.LinearLayout_address, "field 'LinearLayout_address'", LinearLayout.class);
    target.LinearLayout_detail = Utils.findRequiredViewAsType(source, R.id.LinearLayout_detail, "field 'LinearLayout_detail'", LinearLayout.class);
    target.LinearLayout_title = Utils.findRequiredViewAsType(source, R.id.LinearLayout_title, "field 'LinearLayout_title'", LinearLayout.class);
    target.LinearLayout_logo = Utils.findRequiredViewAsType(source, R.id.LinearLayout_logo, "field 'LinearLayout_logo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactDetailFragment target = this.target;
    // unbind() works only once: target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the torn-down view tree; after this,
    // the fragment must not use any bound view field.
    target.ImageView_logo = null;
    target.TextView_title = null;
    target.TextView_detail = null;
    target.TextView_address = null;
    target.TextView_phone = null;
    target.TextView_email = null;
    target.TextView_website = null;
    target.Button_openMap = null;
    target.Button_phoneCall = null;
    target.Button_msg = null;
    target.Button_sendEmail = null;
    target.Button_openWebsite = null;
    target.LinearLayout_website = null;
    target.LinearLayout_email = null;
    target.LinearLayout_phone = null;
    target.LinearLayout_address = null;
    target.LinearLayout_detail = null;
    target.LinearLayout_title = null;
    target.LinearLayout_logo = null;
  }
}
