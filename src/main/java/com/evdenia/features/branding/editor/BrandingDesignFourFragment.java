/*
 * Business design page that shows the brand name, website, contact number, social id and logo over
 * the source image on a colored background panel. The website, contact and social id also have
 * icons. The text and panel colors come from stored preferences, with white and black as the
 * defaults. It leaves the address getters at -1, so unlike BrandingDesignFiveFragment it neither
 * shows nor requires an address.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignFourFragment extends BrandDesignBaseFragment {
    private final String tag = "BrandingDesignFourFragment";

    /**
     * Create a new instance of this fragment
     *
     * @param page The page index.
     * @return The new instance of BrandingDesignFourFragment.
     */
    public static BrandingDesignFourFragment newInstance(int page, String url, OnUpdateListener listener) {
        // The counter and path go into the arguments so they survive re-creation; the listener is
        // set on this instance only.
        final Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", page);
        args.putString("BUNDLE_KEY_URL", url);

        final BrandingDesignFourFragment fragment = new BrandingDesignFourFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getDesignType() {
        // The same design type as BrandingDesignFiveFragment, so both open the profile editor the
        // same way.
        return 101;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into rootView before initViews, which reads every view through that field.
        rootView = inflater.inflate(R.layout.fragment_branding_design_four, container, false);
        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    @Override
    public int getBackgroundPanelId() {
        // Must be a LinearLayout in this layout, because updateBrandDetails casts the panel to
        // one.
        return R.id.LinearLayout_brandingBgPanel;
    }

    @Override
    public int getBusinessWebsiteViewId() {
        // The website and its icon are shown; its text falls back to the website hint when none is
        // stored.
        return R.id.txtBrandWebsite;
    }

    @Override
    public int getBusinessWebsiteIconId() {
        return R.id.imgBrandWebsite;
    }

    @Override
    public int getBusinessNameViewId() {
        return R.id.txtBrandName;
    }
    @Override
    public int getBusinessMobileViewId() {
        return R.id.txtBrandContact;
    }

    @Override
    public int getBusinessMobileIconId() {
        return R.id.imgBrandContact;
    }

    @Override
    public int getBusinessSocialViewId() {
        return R.id.txtBrandSocialId;
    }

    @Override
    public int getBusinessSocialIconId() {
        return R.id.imgBrandSocialId;
    }

    @Override
    public int getBusinessLogoViewId() {
        // The logo is required by isInputValid, so the done button asks for a profile edit until a
        // logo is stored.
        return R.id.imgBrandLogo;
    }

    @Override
    public int getTextColor() {
        // Falls back to white when the preference is missing, blank or not a decimal int; for
        // example "-1" parses to 0xFFFFFFFF, opaque white.
        Integer color = getResources().getColor(R.color.white);
        String textColor = AppComponent.getInstance().getStorageModule().getStringPref(context, "BusinessBrandingTextColor");

        if (textColor != null && textColor.trim().length() > 0) {
            try {
                color = Integer.parseInt(textColor);
            } catch (Exception ignored) {

            }
        }
        return color;
    }

    @Override
    public int getTextBackgroundColor() {
        // Reads the background preference with a black default, using the same parsing rules as
        // getTextColor.
        Integer color = getResources().getColor(R.color.black);
        String textColor = AppComponent.getInstance().getStorageModule().getStringPref(context, "BusinessBrandingTextBGColor");

        if (textColor != null && textColor.trim().length() > 0) {
            try {
                color = Integer.parseInt(textColor);
            } catch (Exception ignored) {

            }
        }
        return color;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
