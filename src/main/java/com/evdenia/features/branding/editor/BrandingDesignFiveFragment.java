/*
 * Business design page that shows the brand name, address, website, contact number, social id and
 * logo over the source image on a colored background panel. The address, website, contact and
 * social id also have icons. The text and panel colors come from stored preferences, with white
 * and black as the defaults. Every other profile field keeps the base class's -1, so it is neither
 * shown nor required.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignFiveFragment extends BrandDesignBaseFragment {
    private final String tag = "BrandingDesignFiveFragment";

    /**
     * Create a new instance of this fragment
     *
     * @param page The page index.
     * @return The new instance of BrandingDesignFiveFragment.
     */
    public static BrandingDesignFiveFragment newInstance(int page, String url, OnUpdateListener listener) {
        // The counter and path go into the arguments, which survive re-creation by the framework;
        // the listener is only set on this instance and is lost then.
        final Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", page);
        args.putString("BUNDLE_KEY_URL", url);

        final BrandingDesignFiveFragment fragment = new BrandingDesignFiveFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getDesignType() {
        // Passed to the profile editor; BrandingDesignFourFragment returns the same 101.
        return 101;
    }

    @Override
    public int getBusinessAddressIconId() {
        // The address icon is tinted only because getBusinessAddressViewId is also overridden
        // below.
        return R.id.imgBrandAddress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initViews runs, because initViews and
        // updateBrandDetails look up every view through it.
        rootView = inflater.inflate(R.layout.fragment_branding_design_five, container, false);
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    @Override
    public int getBackgroundPanelId() {
        return R.id.LinearLayout_brandingBgPanel;
    }

    @Override
    public int getBusinessAddressViewId() {
        // With this id set, isInputValid also requires a stored business address for this design.
        return R.id.txtBrandAddress;
    }

    @Override
    public int getBusinessWebsiteViewId() {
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
        return R.id.imgBrandLogo;
    }

    @Override
    public int getTextColor() {
        // Defaults to white when no preference is stored or it cannot be parsed. The preference is
        // read as a decimal ARGB int, so "-65536" gives 0xFFFF0000, opaque red, while "#FF0000"
        // throws NumberFormatException and white is kept.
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
        // Same parsing as getTextColor but with the background preference and a black default. The
        // key is read again on each call, so a changed preference takes effect on the next
        // updateBrandDetails.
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
