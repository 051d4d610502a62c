/*
 * Fills the business fields from the stored BrandingEntity, checks them, and writes them back
 * through consumeFlag. consumeFlag runs when the view is filled, after a business logo pick, on
 * the save button and on every pause. The logo comes through EditBrandingActivity: the edit button
 * sets the activity's section to 102 and opens its picker, and the listener registered in
 * setupListeners takes only results for 102. Preview colours are kept outside the entity, saved
 * through the storage module under the BusinessBrandingText keys, and the chosen colour option is
 * saved as its radio button id. onCreateView binds the views and takes the activity before either
 * helper runs, because both use them.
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

/**
 * Edits the business branding profile, the counterpart of UpdatePersonalProfileFragment: logo,
 * name, address, contact details, social media choice and the text and background colours of the
 * preview.
 */
public class UpdateBusinessProfileFragment extends ProfileBaseFragment
    implements View.OnClickListener {

    @BindView(R.id.ImageView_brandLogo)
    ImageView ImageView_brandLogo;
    @BindView(R.id.ImageButton_editBrandLogo)
    ImageButton ImageButton_editBrandLogo;
    @BindView(R.id.EditText_brandName)
    EditText EditText_brandName;
    @BindView(R.id.EditText_brandAddress)
    EditText EditText_brandAddress;
    @BindView(R.id.EditText_brandContactNumber)
    EditText EditText_brandContactNumber;
    @BindView(R.id.EditText_brandEmailId)
    EditText EditText_brandEmailId;
    @BindView(R.id.EditText_brandTwitterId)
    EditText EditText_brandTwitterId;
    @BindView(R.id.EditText_brandWebsite)
    EditText EditText_brandWebsite;
    @BindView(R.id.TextView_brandLogoError)
    TextView TextView_brandLogoError;
    @BindView(R.id.RadioGroup_businessSocialMediaLogo)
    RadioGroup RadioGroup_businessSocialMediaLogo;
    @BindView(R.id.btnSaveBusinessProfile)
    FloatingActionButton btnSaveBusinessProfile;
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
     * The hosting activity, cast in onCreateView. It is the context for every storage call and the
     * target of the image listener.
     */
    EditBrandingActivity activity;
    /**
     * Set only when the custom colour option is chosen, either from the stored values or from the
     * defaults.
     */
    Integer textColor;
    Integer backgroundColor;
    /**
     * The logo as a Uri string, taken from the stored entity or from the last picked image.
     * consumeFlag treats null or empty as a missing logo.
     */
    public String logoUri;

    public UpdateBusinessProfileFragment() {
        super();
    }

    public static ProfileBaseFragment newInstance(Bundle savedInstanceState) {
        UpdateBusinessProfileFragment fragment = new UpdateBusinessProfileFragment();
        // The bundle passed in becomes the fragment's arguments. EditBrandingActivity passes an
        // empty one.
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    private void setupListeners() {

        // This needs the bound views and the activity, so onCreateView calls it only after
        // ButterKnife.bind and the cast.
        btnSaveBusinessProfile.setOnClickListener(this);
        ImageButton_editBrandLogo.setOnClickListener(this);
        // The activity sends every picked image to all its listeners, together with the section
        // that asked for it.
        activity.setImageResultListener(new EditBrandingActivity.OnImageResultListener() {
            @Override
            public void onImageResult(Uri resultUri, int sectionId) {
                // 102 marks an image picked for the business logo
                if (sectionId == 102) {
                    logoUri = resultUri.toString();
                    ImageView_brandLogo.setImageURI(resultUri);
                    // Running the check again hides the logo error now that a logo is set. With
                    // saveData false, the text fields are not copied into the entity.
                    consumeFlag(false);
                }
            }
        });
        ImageButton_selectTextColorBtn.setOnClickListener(this);
        ImageButton_selectBgColorBtn.setOnClickListener(this);

        // The listener is set before the stored option is restored below, so checking that button
        // runs applyTextColorOption and the preview gets its colours.
        RadioGroup_textColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                UpdateBusinessProfileFragment.this.applyTextColorOption(checkedId);
            }
        });

        AppComponent.getInstance().getStorageModule().getIntPref(activity, "BusinessBrandingTextColor");

        // consumeFlag stores the checked radio button's id here, but only when saving.
        int businessTextColorOptionNumber = AppComponent.getInstance().getStorageModule().getIntPref(activity, "BusinessBrandingTextColorOptionNumber");

        // -1 is taken to mean that no option has been stored, so the group stays as inflated.
        if (businessTextColorOptionNumber != -1) {
            // If the stored id is not in this layout, findViewById gives null and nothing is
            // checked.
            View btn = rootView.findViewById(businessTextColorOptionNumber);
            if (btn != null) {
                ((RadioButton) btn).setChecked(true);
            }
        }
    }

    private static void onBrandingSaved(Boolean result) {
    }

    /**
     * Applies a fixed colour pair to the preview and saves both values as strings under the
     * business branding keys.
     */
    private void applyPreviewColors(int textColor, int backgroundColor) {
        TextView_brandingPreviewTitle.setTextColor(textColor);
        TextView_brandingPreviewDescription.setTextColor(textColor);
        LinearLayout_brandingPreviewBackground.setBackgroundColor(backgroundColor);

        // Each colour is stored as the decimal form of its ARGB int, so opaque black 0xFF000000
        // becomes "-16777216".
        AppComponent.getInstance().getStorageModule().saveString(activity, "BusinessBrandingTextColor", String.valueOf(textColor));
        AppComponent.getInstance().getStorageModule().saveString(activity, "BusinessBrandingTextBGColor", String.valueOf(backgroundColor));
    }

    private void applyTextColorOption(int textColorOptionNo) {

        int textColor;
        int bgColor;
        // Options 1 and 2 are fixed pairs, white on black and black on white; they hide the custom
        // colour buttons and save both colours. Option 3 shows those buttons and restores the
        // custom colours. Any other id, such as -1 when the group is cleared, changes nothing.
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
                // Option 3 reads the same keys that options 1 and 2 write, so after switching from
                // a fixed pair it starts from that pair's colours.
                this.textColor = AppComponent.getInstance().getStorageModule().getIntPref(activity, "BusinessBrandingTextColor");
                // A null or -1 value falls back to the default branding colours.
                if (this.textColor == null || this.textColor == -1) {
                    this.textColor = getResources().getColor(R.color.branding_text_default_color);
                }

                this.backgroundColor = AppComponent.getInstance().getStorageModule().getIntPref(activity, "BusinessBrandingTextBGColor");
                if (this.backgroundColor == null || this.backgroundColor == -1) {
                    this.backgroundColor = getResources().getColor(R.color.branding_bg_default_color);
                }

                TextView_brandingPreviewTitle.setTextColor(this.textColor);
                TextView_brandingPreviewDescription.setTextColor(this.textColor);
                LinearLayout_brandingPreviewBackground.setBackgroundColor(this.backgroundColor);
                // Returning here skips applyPreviewColors, so restoring the custom colours does
                // not save them again.
                return;

            default:
                return;
        }
        applyPreviewColors(textColor, bgColor);
    }

    public void populateFields() {
        BrandingEntity entity = AppComponent.getInstance().getDataModule().getBrandingEntity(activity);

        EditText_brandAddress.setText(entity.getBusinessAddress());
        EditText_brandTwitterId.setText(entity.getBusinessSocialMediaId());
        EditText_brandName.setText(entity.getBusinessName());
        EditText_brandEmailId.setText(entity.getBusinessEmailId());
        EditText_brandWebsite.setText(entity.getBusinessWebsite());
        EditText_brandContactNumber.setText(entity.getBusinessMobile());
        String image = entity.getBusinessLogo();
        // Without a stored logo, logoUri keeps its current value and the image view keeps what it
        // shows.
        if (image != null) {
            logoUri = image;
            ImageView_brandLogo.setImageURI(Uri.parse(image));
        }
        // The social media choice is stored as a radio button id. If that id is not in this group,
        // findViewById gives null and no button is checked.
        int radioButtonId = entity.getBusinessSocialMediaLogo();
        RadioButton radioBtn = (RadioButton) RadioGroup_businessSocialMediaLogo.findViewById(radioButtonId);
        if (radioBtn != null) {
            radioBtn.setChecked(true);
        }
        // Running the check right after filling makes empty mandatory fields show their errors as
        // soon as the tab opens.
        consumeFlag(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update_business_profile, container, false);
        // The cast fails if the fragment is hosted by any other activity. It has to come before
        // setupListeners, which registers with the activity.
        activity = (EditBrandingActivity) getActivity();
        ButterKnife.bind(this, rootView);
        getContext();
        setupListeners();
        populateFields();
        return rootView;
    }

    @Override
    public void onPause() {
        // Saving on pause keeps whatever is filled in when the user leaves the tab or the screen.
        // Each valid field is copied on its own, even when others are empty.
        consumeFlag(true);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageButton_editBrandLogo:
                // The section id is set before the picker opens, so the result listener can
                // recognise the image as the business logo.
                activity.imageRequestSection = 102;
                activity.pickImage(3, getResources().getString(R.string.branding_label_business_logo));
                return;

            case R.id.ImageButton_selectTextColorBtn:
                Dialog textColorDialog = ColorWheelDialogBuilder
                        .with(activity)
                        .setTitle("Choose Branding Text Color")
                        .applyDefaultStyle()
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .setPositiveButton("ok", new ColorPickerListener() {
                            @Override
                            public void onColorSelected(DialogInterface arg0, int color, Integer[] arg2) {
                                // The chosen text colour is saved under the same key that option 3
                                // reads back, and the preview shows it at once.
                                AppComponent.getInstance().getStorageModule().saveString(activity, "BusinessBrandingTextColor", String.valueOf(color));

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
                // Showing a dialog on a finishing or destroyed activity fails, so the dialog is
                // shown only while the activity is alive.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    textColorDialog.show();
                }
                return;

            case R.id.ImageButton_selectBgColorBtn:

                Dialog bgColorDialog = ColorWheelDialogBuilder
                        .with(activity)
                        .setTitle("Choose color")
                        .applyDefaultStyle()
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .setPositiveButton("ok", new ColorPickerListener() {
                            @Override
                            public void onColorSelected(DialogInterface arg0, int color, Integer[] arg2) {
                                // The chosen background is saved under the key that option 3 reads
                                // back, and the preview shows it at once.
                                AppComponent.getInstance().getStorageModule().saveString(activity, "BusinessBrandingTextBGColor", String.valueOf(color));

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

            case R.id.btnSaveBusinessProfile:
                // Save copies every valid field. The message reports success only when the logo
                // and all six text fields are filled, and otherwise asks for the missing input.
                String msg = consumeFlag(true) ? "Business profile saved successfully." : activity.getResources().getString(R.string.branding_warn_msg_to_provide_input);
                activity.showSnackbarMessage(Gravity.CENTER, msg);
        }
    }

    @Override
    public String getScreenTitle() {
        // EditBrandingActivity uses this title as the tab label.
        return "Business Profile";
    }

    // Validates every input and, when saveData is set, copies the values into the stored branding entity.
    @Override public boolean consumeFlag(boolean saveData) {

        // The entity is loaded fresh on every call, so values not handled here keep what was
        // stored.
        BrandingEntity entity = AppComponent.getInstance().getDataModule().getBrandingEntity(activity);

        boolean returnStatus = true;
        // All errors are cleared first, so only the fields that fail in this run show one.
        TextView_brandLogoError.setVisibility(View.GONE);
        EditText_brandAddress.setError(null);
        EditText_brandContactNumber.setError(null);
        EditText_brandWebsite.setError(null);
        EditText_brandEmailId.setError(null);
        EditText_brandName.setError(null);
        EditText_brandTwitterId.setError(null);

        if (logoUri != null && logoUri.length() > 0) {
            if (saveData) {
                // On save, the logo is also decoded and stored as Base64 alongside its Uri. If
                // decoding fails, only the Uri is stored.
                Bitmap bmp = ErrorDialogs.decodeBitmapFromUri(activity, Uri.parse(logoUri));
                if (bmp != null) {
                    entity.setBusinessLogoBase64(ErrorDialogs.bitmapToBase64(bmp));
                }
                entity.setBusinessLogo(logoUri);
            }
        }
        else {
            TextView_brandLogoError.setVisibility(View.VISIBLE);
            returnStatus = false;
        }

        // Each text field follows the same rule: an empty field gets a mandatory-field error and
        // makes the result false, and a filled one is copied only when saving.
        if (EditText_brandAddress.getText() != null && EditText_brandAddress.getText().length() > 0) {
            if (saveData) {
                entity.setBusinessAddress(EditText_brandAddress.getText().toString());
            }
        }
        else {
            EditText_brandAddress.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_brandContactNumber.getText() != null && EditText_brandContactNumber.getText().length() > 0) {
            if (saveData) {
                entity.setBusinessMobile(EditText_brandContactNumber.getText().toString());
            }
        }
        else {
            EditText_brandContactNumber.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_brandWebsite.getText() != null && EditText_brandWebsite.getText().length() > 0) {
            if (saveData) {
                entity.setBusinessWebsite(EditText_brandWebsite.getText().toString());
            }
        }
        else {
            EditText_brandWebsite.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_brandEmailId.getText() != null && EditText_brandEmailId.getText().length() > 0) {
            if (saveData) {
                entity.setBusinessEmailId(EditText_brandEmailId.getText().toString());
            }
        }
        else {
            EditText_brandEmailId.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_brandName.getText() != null && EditText_brandName.getText().length() > 0) {
            if (saveData) {
                entity.setBusinessName(EditText_brandName.getText().toString());
            }
        }
        else {
            EditText_brandName.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }

        if (EditText_brandTwitterId.getText() != null && EditText_brandTwitterId.getText().length() > 0) {
            if (saveData) {
                entity.setBusinessSocialMediaId(EditText_brandTwitterId.getText().toString());
            }
        }
        else {
            EditText_brandTwitterId.setError(getString(R.string.branding_error_mandatory_field));
            returnStatus = false;
        }
        // The social media choice is copied on every call, whether saving or not. With nothing
        // checked, the group reports -1.
        entity.setBusinessSocialMediaLogo(RadioGroup_businessSocialMediaLogo.getCheckedRadioButtonId());

        // The colour option is stored only when saving, as the id that setupListeners restores
        // next time.
        if (saveData) {
            int radioButtonID = RadioGroup_textColor.getCheckedRadioButtonId();
            AppComponent.getInstance().getStorageModule().saveString(activity, "BusinessBrandingTextColorOptionNumber", String.valueOf(radioButtonID));
        }
        // The entity is written back asynchronously on every call, with whatever was copied into
        // it.
        AppComponent.getInstance().getDataModule().insertBrandingEntityAsync(activity, entity,
                (success) -> onBrandingSaved(success));

        // The result is true only when the logo and all six text fields are non-empty.
        return returnStatus;
    }
}
