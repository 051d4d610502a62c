/*
 * Lets the user edit a personal branding profile: logo, name, designation, contact number, email,
 * website and social id, plus text and background colours shown in a live preview. onCreateView
 * binds the views, then setupListeners wires the clicks and restores the saved colour option, then
 * populateFields copies the stored BrandingEntity into the inputs. That order matters because
 * every step uses the activity and the bound views. consumeFlag is the shared validate-and-save
 * path, run after loading, on pause and from the save button. Colours are kept in string
 * preferences outside the entity, while a picked logo comes back through the activity's
 * image-result listener tagged with section 101.
 */
package com.evdenia.features.branding.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.ads.AppComponent;
import com.google.android.ads.ColorPickerListener;
import com.google.android.ads.ColorWheelDialogBuilder;
import com.google.android.ads.ErrorDialogs;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class UpdatePersonalProfileFragment extends ProfileBaseFragment
    implements View.OnClickListener {

    @BindView(R.id.ImageView_personalLogo)
    ImageView ImageView_personalLogo;
    @BindView(R.id.ImageButton_editPersonalLogo)
    ImageButton ImageButton_editPersonalLogo;
    @BindView(R.id.EditText_personalName)
    EditText EditText_personalName;
    @BindView(R.id.EditText_personalDesignation)
    EditText EditText_personalDesignation;
    @BindView(R.id.EditText_personalContactNumber)
    EditText EditText_personalContactNumber;
    @BindView(R.id.EditText_personalEmailId)
    EditText EditText_personalEmailId;
    @BindView(R.id.EditText_personalTwitterId)
    EditText EditText_personalTwitterId;
    @BindView(R.id.EditText_personalWebsite)
    EditText EditText_personalWebsite;
    @BindView(R.id.TextView_personalLogoError)
    TextView TextView_personalLogoError;
    @BindView(R.id.RadioGroup_personalSocialMediaLogo)
    RadioGroup RadioGroup_personalSocialMediaLogo;
    @BindView(R.id.btnSavePersonalProfile)
    FloatingActionButton btnSavePersonalProfile;
    @BindView(R.id.TextView_brandingPreviewTitle)
    TextView TextView_brandingPreviewTitle;
    @BindView(R.id.TextView_brandingPreviewDescription)
    TextView TextView_brandingPreviewDescription;
    @BindView(R.id.LinearLayout_brandingPreviewBackground)
    LinearLayout LinearLayout_brandingPreviewBackground;
    @BindView(R.id.RadioGroup_textColor)
    RadioGroup RadioGroup_textColor;
    @BindView(R.id.RadioButton_textColorOption1)
    RadioButton RadioButton_textColorOption1;
    @BindView(R.id.RadioButton_textColorOption2)
    RadioButton RadioButton_textColorOption2;
    @BindView(R.id.RadioButton_textColorOption3)
    RadioButton RadioButton_textColorOption3;
    @BindView(R.id.LinearLayout_textColorChooserParent)
    LinearLayout LinearLayout_textColorChooserParent;
    @BindView(R.id.ImageButton_selectTextColorBtn)
    ImageButton ImageButton_selectTextColorBtn;
    @BindView(R.id.ImageButton_selectBgColorBtn)
    ImageButton ImageButton_selectBgColorBtn;

    /**
     * Set in onCreateView from getActivity(). Every storage, data and image-picker call passes it,
     * so it must be set before setupListeners runs.
     */
    EditBrandingActivity activity;
    /**
     * Boxed, and filled only by the third colour option, where a stored value of -1 is replaced by
     * the default from the colour resources.
     */
    Integer textColor;
    Integer backgroundColor;
    /**
     * Set by the image result and by populateFields. consumeFlag treats null or an empty string as
     * a missing logo.
     */
    public String logoUri;

    public UpdatePersonalProfileFragment() {
        super();
    }

    /**
     * The given bundle becomes the fragment's arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static ProfileBaseFragment newInstance(Bundle savedInstanceState) {
        UpdatePersonalProfileFragment fragment = new UpdatePersonalProfileFragment();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    private void setupListeners() {

        btnSavePersonalProfile.setOnClickListener(this);
        ImageButton_editPersonalLogo.setOnClickListener(this);
        // Picked images come back through the activity. Only section 101, the value onClick stores
        // before starting the picker, is handled here. The logo is then re-checked without saving,
        // which hides its error label.
        activity.setImageResultListener(new EditBrandingActivity.OnImageResultListener() {
            @Override
            public void onImageResult(Uri resultUri, int sectionId) {
                // 101 marks an image picked for the personal logo
                if (sectionId == 101) {
                    logoUri = resultUri.toString();
                    ImageView_personalLogo.setImageURI(resultUri);
                    consumeFlag(false);
                }
            }
        });
        ImageButton_selectTextColorBtn.setOnClickListener(this);
        ImageButton_selectBgColorBtn.setOnClickListener(this);

        // This listener is registered before the saved option is checked again below. Restoring
        // the option therefore also runs applyTextColorOption and paints the preview.
        RadioGroup_textColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                UpdatePersonalProfileFragment.this.applyTextColorOption(checkedId);
            }
        });

        AppComponent.getInstance().getStorageModule().getIntPref(activity, "PersonalBrandingTextColor");

        // The stored value is a radio button view id written by consumeFlag(true). -1 is what
        // getCheckedRadioButtonId returns when nothing is checked, so it is skipped.
        int personalTextColorOptionNumber = AppComponent.getInstance().getStorageModule().getIntPref(activity, "PersonalBrandingTextColorOptionNumber");

        if (personalTextColorOptionNumber != -1) {
            View btn = rootView.findViewById(personalTextColorOptionNumber);
            // A stored id that matches no view in this layout gives null and is ignored.
            if (btn != null) {
                ((RadioButton) btn).setChecked(true);
            }
        }
    }

    private static void onBrandingSaved(Boolean result) {
    }

    /**
     * Paints the preview, then stores both colours as strings so that the third option can reload
     * them later.
     */
    private void applyPreviewColors(int textColor, int backgroundColor) {
        TextView_brandingPreviewTitle.setTextColor(textColor);
        TextView_brandingPreviewDescription.setTextColor(textColor);
        LinearLayout_brandingPreviewBackground.setBackgroundColor(backgroundColor);

        AppComponent.getInstance().getStorageModule().saveString(activity, "PersonalBrandingTextColor", String.valueOf(textColor));
        AppComponent.getInstance().getStorageModule().saveString(activity, "PersonalBrandingTextBGColor", String.valueOf(backgroundColor));
    }

    /**
     * Options 1 and 2 are fixed pairs. Option 1 gives white text on black and option 2 gives black
     * text on white; both hide the custom chooser and store the pair through applyPreviewColors.
     * Option 3 shows the chooser and reloads the custom pair without storing it. Any other id,
     * such as -1 when the group is cleared, changes nothing.
     */
    private void applyTextColorOption(int textColorOptionNo) {

        int textColor;
        int bgColor;
        switch (textColorOptionNo) {

            case R.id.RadioButton_textColorOption1:
                LinearLayout_textColorChooserParent.setVisibility(View.INVISIBLE);
                textColor = getResources().getColor(R.color.white);
                bgColor = getResources().getColor(R.color.black);
                break;

            case R.id.RadioButton_textColorOption2:
                LinearLayout_textColorChooserParent.setVisibility(View.INVISIBLE);
                textColor = getResources().getColor(R.color.black);
                bgColor = getResources().getColor(R.color.white);
                break;

            case R.id.RadioButton_textColorOption3:
                LinearLayout_textColorChooserParent.setVisibility(View.VISIBLE);
                // Example: when nothing is stored the read gives -1, so the text falls back to
                // branding_text_default_color. The return below skips applyPreviewColors, so
                // merely choosing this option does not rewrite the stored pair.
                this.textColor = AppComponent.getInstance().getStorageModule().getIntPref(activity, "PersonalBrandingTextColor");
                if (this.textColor == null || this.textColor == -1) {
                    this.textColor = getResources().getColor(R.color.branding_text_default_color);
                }

                this.backgroundColor = AppComponent.getInstance().getStorageModule().getIntPref(activity, "PersonalBrandingTextBGColor");
                if (this.backgroundColor == null || this.backgroundColor == -1) {
                    this.backgroundColor = getResources().getColor(R.color.branding_bg_default_color);
                }

                TextView_brandingPreviewTitle.setTextColor(this.textColor);
                TextView_brandingPreviewDescription.setTextColor(this.textColor);
                LinearLayout_brandingPreviewBackground.setBackgroundColor(this.backgroundColor);
                return;

            default:
                return;
        }
        applyPreviewColors(textColor, bgColor);
    }

    /**
     * The entity is read fresh from the data module, so the inputs show what was last stored, not
     * earlier unsaved edits.
     */
    public void populateFields() {
        BrandingEntity entity = AppComponent.getInstance().getDataModule().getBrandingEntity(activity);

        EditText_personalDesignation.setText(entity.getPersonalDesignation());
        EditText_personalTwitterId.setText(entity.getPersonalSocialMediaId());
        EditText_personalName.setText(entity.getPersonalName());
        EditText_personalEmailId.setText(entity.getPersonalEmailId());
        EditText_personalWebsite.setText(entity.getPersonalWebsite());
        EditText_personalContactNumber.setText(entity.getPersonalMobile());
        String image = entity.getPersonalLogo();
        // A null logo leaves logoUri unchanged, so consumeFlag flags the logo as missing unless an
        // image was picked this session.
        if (image != null) {
            logoUri = image;
            ImageView_personalLogo.setImageURI(Uri.parse(image));
        }
        // The stored social-media logo is a radio button id. An id that is not in this group gives
        // null, and then nothing is checked.
        int radioButtonId = entity.getPersonalSocialMediaLogo();
        RadioButton radioBtn = (RadioButton) RadioGroup_personalSocialMediaLogo.findViewById(radioButtonId);
        if (radioBtn != null) {
            radioBtn.setChecked(true);
        }
        // Runs the checks without saving, so empty fields show their error marks as soon as the
        // screen loads.
        consumeFlag(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update_personal_profile, container, false);
        activity = (EditBrandingActivity) getActivity();
        // Binding must happen before setupListeners and populateFields, because both read the
        // bound views.
        ButterKnife.bind(this, rootView);
        getContext();
        setupListeners();
        populateFields();
        return rootView;
    }

    @Override
    public void onPause() {
        // Leaving the screen stores every field that currently passes its check. Fields that fail
        // keep whatever value the entity held before.
        consumeFlag(true);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // imageRequestSection is set before the picker starts, so the result can be matched to
            // section 101 in setupListeners.
            case R.id.ImageButton_editPersonalLogo:
                activity.imageRequestSection = 101;
                activity.pickImage(3, getResources().getString(R.string.branding_label_personal_logo));
                return;

            case R.id.ImageButton_selectTextColorBtn:
                // Choosing a text colour stores only the text colour and recolours both preview
                // labels. The background colour and the checked option stay as they are.
                Dialog textColorDialog = ColorWheelDialogBuilder
                        .with(activity)
                        .setTitle("Choose Branding Text Color")
                        .applyDefaultStyle()
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .setPositiveButton("ok", new ColorPickerListener() {
                            @Override
                            public void onColorSelected(DialogInterface arg0, int color, Integer[] arg2) {
                                AppComponent.getInstance().getStorageModule().saveString(activity, "PersonalBrandingTextColor", String.valueOf(color));

                                TextView_brandingPreviewTitle.setTextColor(color);
                                TextView_brandingPreviewDescription.setTextColor(color);
                                arg0.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                // The dialog is shown only while the activity is still alive, because showing a
                // dialog on the window of a finishing or destroyed activity fails.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    textColorDialog.show();
                }
                return;

            case R.id.ImageButton_selectBgColorBtn:

                // Works like the text colour dialog, but stores and applies only the background
                // colour.
                Dialog bgColorDialog = ColorWheelDialogBuilder
                        .with(activity)
                        .setTitle("Choose color")
                        .applyDefaultStyle()
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .setPositiveButton("ok", new ColorPickerListener() {
                            @Override
                            public void onColorSelected(DialogInterface arg0, int color, Integer[] arg2) {
                                AppComponent.getInstance().getStorageModule().saveString(activity, "PersonalBrandingTextBGColor", String.valueOf(color));

                                LinearLayout_brandingPreviewBackground.setBackgroundColor(color);

                                arg0.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    bgColorDialog.show();
                }
                return;

            case R.id.btnSavePersonalProfile:
                // consumeFlag(true) writes the valid fields even when others fail, so the warning
                // can appear after a partial save. The success text appears only when the logo and
                // all six text fields pass.
                String msg = consumeFlag(true) ? "Personal profile saved successfully." : activity.getResources().getString(R.string.branding_warn_msg_to_provide_input);
                activity.showSnackbarMessage(Gravity.CENTER, msg);
        }
    }

    @Override
    public String getScreenTitle() {
        return "Personal Profile";
    }

    // Validates every input and, when saveData is set, copies the values into the stored branding entity.
    @Override public boolean consumeFlag(boolean saveData) {

        // The entity is fetched on each call, changed in place and then handed to
        // insertBrandingEntityAsync below.
        BrandingEntity entity = AppComponent.getInstance().getDataModule().getBrandingEntity(activity);

        // Earlier error marks are cleared first, so only this run's failures show. Each check
        // below runs whatever the earlier ones found, so every empty field is marked at once, not
        // just the first.
        boolean returnStatus = true;
        TextView_personalLogoError.setVisibility(View.GONE);
        EditText_personalDesignation.setError(null);
        EditText_personalContactNumber.setError(null);
        EditText_personalWebsite.setError(null);
        EditText_personalEmailId.setError(null);
        EditText_personalName.setError(null);
        EditText_personalTwitterId.setError(null);

        if (logoUri != null && logoUri.length() > 0) {
            if (saveData) {
                // Example: if the bitmap at a URI cannot be decoded, the URI is still stored, but
                // the entity's Base64 copy keeps its previous value.
                Bitmap bmp = ErrorDialogs.decodeBitmapFromUri(activity, Uri.parse(logoUri));
                if (bmp != null) {
                    entity.setPersonalLogoBase64(ErrorDialogs.bitmapToBase64(bmp));
                }
                entity.setPersonalLogo(logoUri);
            }
        }
        else {
            TextView_personalLogoError.setVisibility(View.VISIBLE);
            returnStatus = false;
        }

        // A field passes when its text is not empty, and only length is tested, so text made only
        // of spaces also passes. Example: a name of "A" passes, while an empty name gets the
        // mandatory-field error and makes the result false.
        if (EditText_personalDesignation.getText() != null && EditText_personalDesignation.getText().length() > 0) {
            if (saveData) {
                entity.setPersonalDesignation(EditText_personalDesignation.getText().toString());
            }
        }
        else {
            EditText_personalDesignation.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_personalContactNumber.getText() != null && EditText_personalContactNumber.getText().length() > 0) {
            if (saveData) {
                entity.setPersonalMobile(EditText_personalContactNumber.getText().toString());
            }
        }
        else {
            EditText_personalContactNumber.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_personalWebsite.getText() != null && EditText_personalWebsite.getText().length() > 0) {
            if (saveData) {
                entity.setPersonalWebsite(EditText_personalWebsite.getText().toString());
            }
        }
        else {
            EditText_personalWebsite.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_personalEmailId.getText() != null && EditText_personalEmailId.getText().length() > 0) {
            if (saveData) {
                entity.setPersonalEmailId(EditText_personalEmailId.getText().toString());
            }
        }
        else {
            EditText_personalEmailId.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_personalName.getText() != null && EditText_personalName.getText().length() > 0) {
            if (saveData) {
                entity.setPersonalName(EditText_personalName.getText().toString());
            }
        }
        else {
            EditText_personalName.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_personalTwitterId.getText() != null && EditText_personalTwitterId.getText().length() > 0) {
            if (saveData) {
                entity.setPersonalSocialMediaId(EditText_personalTwitterId.getText().toString());
            }
        }
        else {
            EditText_personalTwitterId.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }
        // Written whether or not saveData is set, unlike the text fields. A group with nothing
        // checked gives -1.
        entity.setPersonalSocialMediaLogo(RadioGroup_personalSocialMediaLogo.getCheckedRadioButtonId());

        // The checked colour option is stored only on save, as the view id that setupListeners
        // later looks up.
        if (saveData) {
            int radioButtonID = RadioGroup_textColor.getCheckedRadioButtonId();
            AppComponent.getInstance().getStorageModule().saveString(activity, "PersonalBrandingTextColorOptionNumber", String.valueOf(radioButtonID));
        }
        // The entity goes to the data module on every call. When saveData is false, the only value
        // that can differ from what was read is the social-media logo id.
        AppComponent.getInstance().getDataModule().insertBrandingEntityAsync(activity, entity,
                (success) -> onBrandingSaved(success));

        // True only if the logo and all six text fields passed. The colour options and the
        // social-media logo are never checked.
        return returnStatus;
    }
}
