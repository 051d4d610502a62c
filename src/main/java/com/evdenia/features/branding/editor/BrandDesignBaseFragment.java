/*
 * Shared base for branding design pages, each a fragment that lays its own layout over one source
 * image. A subclass inflates its layout into rootView, calls initViews, and uses the id getters to
 * say which profile fields it shows; -1 means the field is not shown. updateBrandDetails fills
 * those views from the stored branding entity, and isInputValid requires every shown field to have
 * a value. The done button captures the design panel as a bitmap, saves it under the source file's
 * name and returns its path as the activity result, while the edit button opens the profile
 * editor, whose result refreshes the page and fires the update listener.
 */
package com.evdenia.features.branding.editor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ConfirmDialog;
import com.google.android.ads.ConfirmDialogListener;
import com.google.android.ads.FileShareUtils;
import com.google.android.ads.Router;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.happysundaygreetings.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;

abstract public class BrandDesignBaseFragment extends BaseFragment {
    /**
     * Log tag for the save-path failures in initViews.
     */
    private final String tag = "BrandDesignBaseFragment";
    /** The inflated design, set by each design's onCreateView. */
    View rootView;
    /** The host activity, set when the fragment is attached. */
    BaseActivity context;
    FloatingActionButton doneButton;
    FloatingActionButton editBrandProfileButton;
    ImageView sourceImage;
    int counter;
    /**
     * Path of the source image, taken from the arguments; its file name is reused for the saved
     * design.
     */
    String url;
    /**
     * Set only through setListener, so a fragment the framework re-creates through the empty
     * constructor has none; the result callback checks for null to cover that case.
     */
    OnUpdateListener listener;

    /**
     * Maps the radio button id stored for the chosen social platform to an icon; for example
     * radioLinkedIn2 gives ic_linkedin. Any id not listed, including 0, falls to the default
     * Facebook icon.
     */
    private int getSocialIconResource(int id) {
        switch(id) {
            default:
                return R.drawable.ic_fb;
            case R.id.radioInstagram:
            case R.id.radioInstagram2:
                return R.drawable.ic_instagram;
            case R.id.radioLinkedIn:
            case R.id.radioLinkedIn2:
                return R.drawable.ic_linkedin;
            case R.id.radioWhatsapp:
            case R.id.radioWhatsapp2:
                return R.drawable.ic_whatsapp;
        }
    }

    /**
     * The framework needs this empty constructor to re-create the fragment; the arguments must
     * still be set before onCreate runs.
     */
    public BrandDesignBaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException; every later use
        // of context relies on this field.
        this.context = (BaseActivity) context;
    }

    /**
     * The designs are pages of the branding screen, so they leave its title as it is.
     */
    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was built with arguments, as the subclasses'
        // newInstance methods do, and reading it then throws. The result launcher is registered
        // here because AndroidX allows registration only before the fragment is started.
        counter = getArguments().getInt("BUNDLE_KEY_COUNTER");
        url = getArguments().getString("BUNDLE_KEY_URL");
        // Refresh the design and notify the listener when the profile editor returns
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult o) {
                        // Runs for any result code, including a cancelled editor, so the page
                        // always rereads the profile when the editor returns.
                        updateBrandDetails();
                        if (listener != null) {
                            // The listener is told only after this page has redrawn itself from
                            // the new data.
                            listener.onChanged();
                        }
                    }
                });
    }

    /**
     * Passed to the profile editor with each launch.
     */
    public abstract int getDesignType();

    // View id getters return -1 when the design does not show that element
    public int getBackgroundPanelId() {
        return -1;
    };

    public int getBusinessAddressViewId() {
        return -1;
    };

    /**
     * Icon ids are read only when the matching view id is not -1, so overriding an icon getter
     * alone shows nothing.
     */
    public int getBusinessAddressIconId() {
        return -1;
    }

    public int getBusinessWebsiteViewId() {
        return -1;
    }

    public int getBusinessWebsiteIconId() {
        return -1;
    }

    public int getBusinessNameViewId() {
        return -1;
    }

    public int getBusinessEmailViewId() {
        return -1;
    }
    public int getBusinessEmailIconId() {
        return -1;
    }

    public int getBusinessMobileViewId() {
        return -1;
    }
    public int getBusinessMobileIconId() {
        return -1;
    }

    public int getBusinessSocialViewId() {
        return -1;
    }

    /**
     * Unlike the other icons, this one is not tinted; it gets its picture from the stored platform
     * choice.
     */
    public int getBusinessSocialIconId() {
        return -1;
    }

    /**
     * The logo has no icon, but isInputValid still requires a stored logo whenever this id is set.
     */
    public int getBusinessLogoViewId() {
        return -1;
    }

    public int getPersonalDesignationViewId() {
        return -1;
    }

    public int getPersonalDesignationIconId() {
        return -1;
    }

    public int getPersonalWebsiteViewId() {
        return -1;
    }

    public int getPersonalWebsiteIconId() {
        return -1;
    }

    public int getPersonalNameViewId() {
        return -1;
    }

    public int getPersonalEmailViewId() {
        return -1;
    }
    public int getPersonalEmailIconId() {
        return -1;
    }

    public int getPersonalMobileViewId() {
        return -1;
    }
    public int getPersonalMobileIconId() {
        return -1;
    }

    public int getPersonalSocialViewId() {
        return -1;
    }

    public int getPersonalSocialIconId() {
        return -1;
    }

    public int getPersonalLogoViewId() {
        return -1;
    }

    /**
     * Read only for the background panel, and only when getBackgroundPanelId is not -1.
     */
    public abstract int getTextBackgroundColor();

    /**
     * Null until onCreate registers it, so the edit launches in this class work only after
     * onCreate.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = null;

    /**
     * Takes a View so it can serve as a View.OnClickListener method reference; the view itself is
     * ignored.
     */
    private void openEditProfile(View view) {
        // The editor is launched with the design type so it can show the matching fields, and its
        // result triggers the refresh registered in onCreate.
        Router.getInstance().openBrandingProfile(context, getDesignType(), activityResultLauncher);
    }

    /**
     * Requires rootView to be inflated and url to be non-null, since new File(null) throws
     * NullPointerException. Subclasses call it from onCreateView, after onAttach has set context.
     */
    public void initViews() {
        doneButton = ((FloatingActionButton) rootView.findViewById(R.id.fabDone));
        editBrandProfileButton = ((FloatingActionButton) rootView.findViewById(R.id.fabEditBrandProfile));
        sourceImage = rootView.findViewById(R.id.srcImage);

        // A null uri leaves the source image empty, while the buttons and branding details are
        // still set up.
        Uri uri = FileShareUtils.getUri(context, new File(url));

        if (uri != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(
                            uri
                    )
                            .placeholder(R.drawable.progress_animation)
                            ;

            // Both the memory cache and the disk cache are skipped, so the image is always decoded
            // from the file and shows its current contents even if the file at that path was
            // rewritten.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(sourceImage);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks saving while any shown field is missing, and offers to open the profile
                // editor instead.
                if (!isInputValid()) {
                    ConfirmDialog.show(context,
                            context.getResources().getString(R.string.branding_warn_msg_to_provide_input),
                            "Settings",
                            "Cancel",
                            null,
                            new ConfirmDialogListener() {
                                @Override
                                public void onFirstButtonClick(androidx.fragment.app.DialogFragment dialog) {
                                    // This launch passes the result launcher, so returning from the
                                    // editor refreshes the design and notifies the listener.
                                    Router.getInstance().openBrandingProfile(context, getDesignType(), activityResultLauncher);
                                }

                                @Override
                                public void onSecondButtonClick(androidx.fragment.app.DialogFragment dialog) {

                                }

                                @Override
                                public void onThirdButtonClick(androidx.fragment.app.DialogFragment dialog) {

                                }
                            }
                    );
                    // Nothing is captured or saved until the profile is complete.
                    return;
                }

                // The storage module disables the done button for a while, given as 5, so repeated
                // taps cannot start overlapping captures.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(doneButton, 5);

                // Render the design panel into a bitmap and save it as a file
                LinearLayout v2 = (LinearLayout) rootView.findViewById(R.id.parent);
                // The drawing cache is enabled and built after the layout pass below, so the cache
                // holds the panel at its full measured size.
                v2.setDrawingCacheEnabled(true);
                // UNSPECIFIED with size 0 lets the panel take its natural size, and layout at 0,0
                // with that size makes the capture cover the whole panel rather than only the part
                // visible on screen.
                v2.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                v2.layout(0, 0, v2.getMeasuredWidth(), v2.getMeasuredHeight());
                v2.buildDrawingCache(true);
                Bitmap bm = AppComponent.getInstance().getStorageModule().captureView(context, v2);
                // captureView can return null, and in that case the error is only logged and the
                // activity stays open.
                if (bm != null) {
                    // The design is saved under the source file's name, so for a url ending in
                    // photo.jpg the new file is also named photo.jpg. The storage module decides
                    // the folder and calls back with the resulting file.
                    AppComponent.getInstance().getStorageModule().saveBitmap(context, new File(url).getName(), bm, f -> {
                        // A null or missing file is logged, and the activity stays open with no
                        // result set.
                        if (f == null || !f.exists()) {
                            AppComponent.getInstance().getLogger().log(tag, "BrandDesign: created file from bitmap is null");
                            return;
                        }

                        Intent intent = new Intent();
                        // The path goes back under the same BUNDLE_KEY_URL key this screen was
                        // opened with.
                        intent.putExtra("BUNDLE_KEY_URL", f.getAbsolutePath());
                        // getActivity is null if the fragment was detached before the save
                        // finished; then only a log line is written.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            AppComponent.getInstance().getAdsModule().showInterstitialAd(context, null);
                            getActivity().finish();
                        } else {
                            AppComponent.getInstance().getLogger().log(tag, "BrandDesign: after save branch design activity found null");
                        }
                    });
                } else {
                    AppComponent.getInstance().getLogger().log(tag, "BrandDesign: Created bitmap from view is null");
                }
            }
        });

        editBrandProfileButton.setOnClickListener(this::openEditProfile);
        // Fills the design once at creation; the result callback registered in onCreate repeats
        // this after each edit.
        updateBrandDetails();
    }

    /**
     * Called once per shown text and icon, so an override should be cheap or return a stable
     * value.
     */
    public abstract int getTextColor();

    /**
     * Fills each element the design shows with the stored value, or with a hint string when the
     * value is null, and paints texts and icons in getTextColor. For example, if
     * getBusinessNameViewId returns an id and the stored business name is null, that view shows
     * branding_hint_brand_name.
     */
    public void updateBrandDetails() {
        // The entity is fetched again on every call so edits made in the profile editor appear.
        // The code below assumes it is never null.
        BrandingEntity b = AppComponent.getInstance().getDataModule().getBrandingEntity(context);
        if (getBusinessAddressViewId() != -1) {
            TextView t = rootView.findViewById(getBusinessAddressViewId());
            String v = b.getBusinessAddress();
            // Only null falls back to the hint; an empty string is shown as empty text.
            t.setText(v == null ? getString(R.string.branding_hint_brand_address) : v);
            t.setTextColor(getTextColor());
            if (getBusinessAddressIconId() != -1) {
                ImageView i = rootView.findViewById(getBusinessAddressIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getBusinessWebsiteViewId() != -1) {
            TextView t = rootView.findViewById(getBusinessWebsiteViewId());
            String v = b.getBusinessWebsite();
            t.setText(v == null ? getString(R.string.branding_hint_brand_website) : v);
            t.setTextColor(getTextColor());
            if (getBusinessWebsiteIconId() != -1) {
                ImageView i = rootView.findViewById(getBusinessWebsiteIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getBusinessNameViewId() != -1) {
            TextView t = rootView.findViewById(getBusinessNameViewId());
            String v = b.getBusinessName();
            t.setText(v == null ? getString(R.string.branding_hint_brand_name) : v);
            t.setTextColor(getTextColor());
        }

        if (getBusinessEmailViewId() != -1) {
            TextView t = rootView.findViewById(getBusinessEmailViewId());
            String v = b.getBusinessEmailId();
            t.setText(v == null ? getString(R.string.branding_hint_brand_email) : v);
            t.setTextColor(getTextColor());
            if (getBusinessEmailIconId() != -1) {
                ImageView i = rootView.findViewById(getBusinessEmailIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getBusinessMobileViewId() != -1) {
            TextView t = rootView.findViewById(getBusinessMobileViewId());
            String v = b.getBusinessMobile();
            t.setText(v == null ? getString(R.string.branding_hint_brand_contact) : v);
            t.setTextColor(getTextColor());
            if (getBusinessMobileIconId() != -1) {
                ImageView i = rootView.findViewById(getBusinessMobileIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getBusinessSocialViewId() != -1) {
            TextView t = rootView.findViewById(getBusinessSocialViewId());
            String v = b.getBusinessSocialMediaId();
            t.setText(v == null ? getString(R.string.branding_hint_brand_socialid) : v);
            t.setTextColor(getTextColor());
            if (getBusinessSocialIconId() != -1) {
                ImageView i = rootView.findViewById(getBusinessSocialIconId());
                // The stored value is the radio button id picked in the profile, mapped to an icon
                // by getSocialIconResource.
                int resourceId = getSocialIconResource(b.getBusinessSocialMediaLogo());
                i.setImageResource(resourceId);
            }
        }

        // With a null logo the ImageView keeps whatever image the layout already gave it.
        if (getBusinessLogoViewId() != -1) {
            ImageView i = rootView.findViewById(getBusinessLogoViewId());
            i.setAdjustViewBounds(true);
            i.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String url = b.getBusinessLogo();
            if (url != null) {
                i.setImageURI(Uri.parse(url));
            }
        }

        if (getPersonalDesignationViewId() != -1) {
            TextView t = rootView.findViewById(getPersonalDesignationViewId());
            String v = b.getPersonalDesignation();
            t.setText(v == null ? getString(R.string.branding_hint_personal_designation) : v);
            t.setTextColor(getTextColor());
            if (getPersonalDesignationIconId() != -1) {
                ImageView i = rootView.findViewById(getPersonalDesignationIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getPersonalWebsiteViewId() != -1) {
            TextView t = rootView.findViewById(getPersonalWebsiteViewId());
            String v = b.getPersonalWebsite();
            t.setText(v == null ? getString(R.string.branding_hint_personal_website) : v);
            t.setTextColor(getTextColor());
            if (getPersonalWebsiteIconId() != -1) {
                ImageView i = rootView.findViewById(getPersonalWebsiteIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getPersonalNameViewId() != -1) {
            TextView t = rootView.findViewById(getPersonalNameViewId());
            String v = b.getPersonalName();
            t.setText(v == null ? getString(R.string.branding_hint_personal_name) : v);
            t.setTextColor(getTextColor());
        }

        if (getPersonalEmailViewId() != -1) {
            TextView t = rootView.findViewById(getPersonalEmailViewId());
            String v = b.getPersonalEmailId();
            t.setText(v == null ? getString(R.string.branding_hint_personal_email) : v);
            t.setTextColor(getTextColor());
            if (getPersonalEmailIconId() != -1) {
                ImageView i = rootView.findViewById(getPersonalEmailIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getPersonalMobileViewId() != -1) {
            TextView t = rootView.findViewById(getPersonalMobileViewId());
            String v = b.getPersonalMobile();
            t.setText(v == null ? getString(R.string.branding_hint_personal_contact) : v);
            t.setTextColor(getTextColor());
            if (getPersonalMobileIconId() != -1) {
                ImageView i = rootView.findViewById(getPersonalMobileIconId());
                i.setColorFilter(getTextColor());
            }
        }

        if (getPersonalSocialViewId() != -1) {
            TextView t = rootView.findViewById(getPersonalSocialViewId());
            String v = b.getPersonalSocialMediaId();
            t.setText(v == null ? getString(R.string.branding_hint_personal_socialid) : v);
            t.setTextColor(getTextColor());
            if (getPersonalSocialIconId() != -1) {
                ImageView i = rootView.findViewById(getPersonalSocialIconId());
                int resourceId = getSocialIconResource(b.getPersonalSocialMediaLogo());
                i.setImageResource(resourceId);
            }
        }

        if (getPersonalLogoViewId() != -1) {
            ImageView i = rootView.findViewById(getPersonalLogoViewId());
            i.setAdjustViewBounds(true);
            i.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String url = b.getPersonalLogo();
            if (url != null) {
                i.setImageURI(Uri.parse(url));
            }
        }

        // Every design that overrides getBackgroundPanelId must have a LinearLayout at that id,
        // because of this cast.
        if (getBackgroundPanelId() != -1) {
            ((LinearLayout) rootView.findViewById(getBackgroundPanelId())).setBackgroundColor(Integer.valueOf(getTextBackgroundColor()));
        }
    }

    // Every element shown by the design must have a value in the branding profile
    public boolean isInputValid() {
        // For example, a design showing only a business name and mobile number, with a stored name
        // but a null mobile, fails on the mobile check. Checks stop at the first failing clause.
        BrandingEntity b = AppComponent.getInstance().getDataModule().getBrandingEntity(context);

        // Each clause is false only when its view is shown and its stored value is null. Icons are
        // not checked, and an empty string counts as present.
        return (!(
                (getBusinessAddressViewId() != -1)
                        && b.getBusinessAddress() == null
        ))
                && (!(
                (getBusinessMobileViewId() != -1)
                        && b.getBusinessMobile() == null
        ))
                && (!(
                (getBusinessWebsiteViewId() != -1)
                        && b.getBusinessWebsite() == null
        ))
                && (!(
                (getBusinessEmailViewId() != -1)
                        && b.getBusinessEmailId() == null
        ))
                && (!(
                (getBusinessNameViewId() != -1)
                        && b.getBusinessName() == null
        ))

                && (!(
                (getBusinessSocialViewId() != -1)
                        && b.getBusinessSocialMediaId() == null
        ))
                && (!(
                (getBusinessLogoViewId() != -1)
                        && b.getBusinessLogo() == null
        ))
                && (!(
                (getPersonalDesignationViewId() != -1)
                        && b.getPersonalDesignation() == null
        ))
                && (!(
                (getPersonalMobileViewId() != -1)
                        && b.getPersonalMobile() == null
        ))
                && (!(
                (getPersonalWebsiteViewId() != -1)
                        && b.getPersonalWebsite() == null
        ))
                && (!(
                (getPersonalEmailViewId() != -1)
                        && b.getPersonalEmailId() == null
        ))
                && (!(
                (getPersonalNameViewId() != -1)
                        && b.getPersonalName() == null
        ))

                && (!(
                (getPersonalSocialViewId() != -1)
                        && b.getPersonalSocialMediaId() == null
        ))
                && (!(
                (getPersonalLogoViewId() != -1)
                        && b.getPersonalLogo() == null
        ))
                ;
    }

    /**
     * newInstance calls this before setArguments; the two are independent, so their order does not
     * matter.
     */
    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private callback the adapters pass in and the result callback fires after a page
     * refresh.
     */
    interface OnUpdateListener {
        void onChanged();
    }
}
