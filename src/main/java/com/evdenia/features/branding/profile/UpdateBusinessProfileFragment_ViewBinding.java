/*
 * Connects each widget of the business profile screen to the matching field on its fragment, and
 * later disconnects them. The constructor looks up every view by id in the inflated layout and
 * writes it straight into a field of the target. unbind clears those same fields and drops the
 * target. Construction must come first, and unbind succeeds only once per binding object.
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

public class UpdateBusinessProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, then becomes null; a null here is how a
   * repeated unbind is detected.
   */
  private UpdateBusinessProfileFragment target;

  /**
   * Each lookup needs a view with that id, of the stated class, somewhere under source.
   * ButterKnife's findRequiredViewAsType throws if one is missing or of another type, and the
   * quoted field text goes into its message. A layout that lacks any of these twenty-one ids
   * therefore fails the whole construction, not just one field.
   */
  public UpdateBusinessProfileFragment_ViewBinding(UpdateBusinessProfileFragment target,
      View source) {
    this.target = target;

    target.ImageView_brandLogo = Utils.findRequiredViewAsType(source, R.id.ImageView_brandLogo, "field 'ImageView_brandLogo'", ImageView.class);
    target.ImageButton_editBrandLogo = Utils.findRequiredViewAsType(source, R.id.ImageButton_editBrandLogo, "field 'ImageButton_editBrandLogo'", ImageButton.class);
    target.EditText_brandName = Utils.findRequiredViewAsType(source, R.id.EditText_brandName, "field 'EditText_brandName'", EditText.class);
    target.EditText_brandContactNumber = Utils.findRequiredViewAsType(source, R.id.EditText_brandContactNumber, "field 'EditText_brandContactNumber'", EditText.class);
    target.EditText_brandEmailId = Utils.findRequiredViewAsType(source, R.id.EditText_brandEmailId, "field 'EditText_brandEmailId'", EditText.class);
    target.EditText_brandAddress = Utils.findRequiredViewAsType(source, R.id.EditText_brandAddress, "field 'EditText_brandAddress'", EditText.class);
    target.EditText_brandWebsite = Utils.findRequiredViewAsType(source, R.id.EditText_brandWebsite, "field 'EditText_brandWebsite'", EditText.class);
    target.EditText_brandTwitterId = Utils.findRequiredViewAsType(source, R.id.EditText_brandTwitterId, "field 'EditText_brandTwitterId'", EditText.class);
    target.TextView_brandLogoError = Utils.findRequiredViewAsType(source, R.id.TextView_brandLogoError, "field 'TextView_brandLogoError'", TextView.class);
    target.RadioGroup_businessSocialMediaLogo = Utils.findRequiredViewAsType(source, R.id.RadioGroup_businessSocialMediaLogo, "field 'RadioGroup_businessSocialMediaLogo'", RadioGroup.class);
    // The class given here is the getbase FloatingActionButton, so the layout must use that widget
    // under this id for the cast to succeed.
    target.btnSaveBusinessProfile = Utils.findRequiredViewAsType(source, R.id.btnSaveBusinessProfile, "field 'btnSaveBusinessProfile'", FloatingActionButton.class);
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
    // The target is copied to a local and the field is cleared before any widget field is touched.
    // A second call then finds null and throws, instead of quietly repeating the work.
    UpdateBusinessProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null removes the fragment's references into the view tree. After this,
    // any fragment code that reads one of these fields gets null.
    target.ImageView_brandLogo = null;
    target.ImageButton_editBrandLogo = null;
    target.EditText_brandName = null;
    target.EditText_brandContactNumber = null;
    target.EditText_brandEmailId = null;
    target.EditText_brandAddress = null;
    target.EditText_brandWebsite = null;
    target.EditText_brandTwitterId = null;
    target.TextView_brandLogoError = null;
    target.RadioGroup_businessSocialMediaLogo = null;
    target.btnSaveBusinessProfile = null;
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
