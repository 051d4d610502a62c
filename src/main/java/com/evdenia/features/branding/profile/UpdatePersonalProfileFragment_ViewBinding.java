/*
 * Binds twenty-one views of the personal profile form onto fields of UpdatePersonalProfileFragment
 * and later releases them. The constructor looks up each view by its resource id under the given
 * source view and assigns it to the matching field. unbind nulls the same fields so the fragment
 * keeps no reference to that view tree. The constructor has to run before the fragment touches any
 * of these fields, and unbind succeeds only once per instance.
 */
package com.evdenia.features.branding.profile;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class UpdatePersonalProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private UpdatePersonalProfileFragment target;

  /**
   * Lookups run one after another in the order below. The first missing view stops the constructor
   * with an exception, and any fields assigned before it stay assigned.
   */
  public UpdatePersonalProfileFragment_ViewBinding(UpdatePersonalProfileFragment target,
      View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted
    // description names the field in the error raised when the id is absent or the view has
    // another type.
    target.ImageView_personalLogo = Utils.findRequiredViewAsType(source, R.id.ImageView_personalLogo, "field 'ImageView_personalLogo'", ImageView.class);
    target.ImageButton_editPersonalLogo = Utils.findRequiredViewAsType(source, R.id.ImageButton_editPersonalLogo, "field 'ImageButton_editPersonalLogo'", ImageButton.class);
    target.EditText_personalName = Utils.findRequiredViewAsType(source, R.id.EditText_personalName, "field 'EditText_personalName'", EditText.class);
    target.EditText_personalContactNumber = Utils.findRequiredViewAsType(source, R.id.EditText_personalContactNumber, "field 'EditText_personalContactNumber'", EditText.class);
    target.EditText_personalEmailId = Utils.findRequiredViewAsType(source, R.id.EditText_personalEmailId, "field 'EditText_personalEmailId'", EditText.class);
    target.EditText_personalDesignation = Utils.findRequiredViewAsType(source, R.id.EditText_personalDesignation, "field 'EditText_personalDesignation'", EditText.class);
    target.EditText_personalWebsite = Utils.findRequiredViewAsType(source, R.id.EditText_personalWebsite, "field 'EditText_personalWebsite'", EditText.class);
    target.EditText_personalTwitterId = Utils.findRequiredViewAsType(source, R.id.EditText_personalTwitterId, "field 'EditText_personalTwitterId'", EditText.class);
    target.TextView_personalLogoError = Utils.findRequiredViewAsType(source, R.id.TextView_personalLogoError, "field 'TextView_personalLogoError'", TextView.class);
    target.RadioGroup_personalSocialMediaLogo = Utils.findRequiredViewAsType(source, R.id.RadioGroup_personalSocialMediaLogo, "field 'RadioGroup_personalSocialMediaLogo'", RadioGroup.class);
    // The save button is cast to the getbase FloatingActionButton class, so the layout must
    // declare that class for the cast to succeed.
    target.btnSavePersonalProfile = Utils.findRequiredViewAsType(source, R.id.btnSavePersonalProfile, "field 'btnSavePersonalProfile'", FloatingActionButton.class);
    target.TextView_brandingPreviewTitle = Utils.findRequiredViewAsType(source, R.id.TextView_brandingPreviewTitle, "field 'TextView_brandingPreviewTitle'", TextView.class);
    target.TextView_brandingPreviewDescription = Utils.findRequiredViewAsType(source, R.id.TextView_brandingPreviewDescription, "field 'TextView_brandingPreviewDescription'", TextView.class);
    target.LinearLayout_brandingPreviewBackground = Utils.findRequiredViewAsType(source, R.id.LinearLayout_brandingPreviewBackground, "field 'LinearLayout_brandingPreviewBackground'", LinearLayout.class);
    target.RadioGroup_textColor = Utils.findRequiredViewAsType(source, R.id.RadioGroup_textColor, "field 'RadioGroup_textColor'", RadioGroup.class);
    target.RadioButton_textColorOption1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_textColorOption1, "field 'RadioButton_textColorOption1'", RadioButton.class);
    target.RadioButton_textColorOption2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_textColorOption2, "field 'RadioButton_textColorOption2'", RadioButton.class);
    target.RadioButton_textColorOption3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_textColorOption3, "field 'RadioButton_textColorOption3'", RadioButton.class);
    target.LinearLayout_textColorChooserParent = Utils.findRequiredViewAsType(source, R.id.LinearLayout_textColorChooserParent, "field 'LinearLayout_textColorChooserParent'", LinearLayout.class);
    target.ImageButton_selectTextColorBtn = Utils.findRequiredViewAsType(source, R.id.ImageButton_selectTextColorBtn, "field 'ImageButton_selectTextColorBtn'", ImageButton.class);
    target.ImageButton_selectBgColorBtn = Utils.findRequiredViewAsType(source, R.id.ImageButton_selectBgColorBtn, "field 'ImageButton_selectBgColorBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so its fields can still be cleared after this.target is reset.
    UpdatePersonalProfileFragment target = this.target;
    // A repeated call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the fragment must be bound again before any of these fields are used.
    target.ImageView_personalLogo = null;
    target.ImageButton_editPersonalLogo = null;
    target.EditText_personalName = null;
    target.EditText_personalContactNumber = null;
    target.EditText_personalEmailId = null;
    target.EditText_personalDesignation = null;
    target.EditText_personalWebsite = null;
    target.EditText_personalTwitterId = null;
    target.TextView_personalLogoError = null;
    target.RadioGroup_personalSocialMediaLogo = null;
    target.btnSavePersonalProfile = null;
    target.TextView_brandingPreviewTitle = null;
    target.TextView_brandingPreviewDescription = null;
    target.LinearLayout_brandingPreviewBackground = null;
    target.RadioGroup_textColor = null;
    target.RadioButton_textColorOption1 = null;
    target.RadioButton_textColorOption2 = null;
    target.RadioButton_textColorOption3 = null;
    target.LinearLayout_textColorChooserParent = null;
    target.ImageButton_selectTextColorBtn = null;
    target.ImageButton_selectBgColorBtn = null;
  }
}
