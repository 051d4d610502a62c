/*
 * Supplies one business branding page design on top of BrandDesignBaseFragment. The static factory
 * stores a page index and url in the arguments and attaches the update listener. onCreateView
 * inflates fragment_branding_design_seven, binds it and calls initViews. The colour getters read
 * saved text and background colours from the storage module, falling back to white and black. The
 * id getters return this layout's ids for the brand name, contact, email, social and website views
 * and icons, and for the background panel.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignSevenFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignSevenFragment";

    /**
     * The index goes under BUNDLE_KEY_COUNTER and the url under BUNDLE_KEY_URL, so both are kept
     * in the arguments. The listener is set only on this instance and is not part of them.
     */
    public static BrandingDesignSevenFragment newInstance(int index, String url, OnUpdateListener listener) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", index);
        args.putString("BUNDLE_KEY_URL", url);
        BrandingDesignSevenFragment fragment = new BrandingDesignSevenFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTextColor() {
        // Starts from the white resource colour. A saved value replaces it only when it is
        // non-blank and parses as a decimal int; for example, "-16777216" gives 0xFF000000, opaque
        // black. A value such as "#FFFFFF" makes parseInt throw, and the empty catch keeps white.
        Integer textColor = getResources().getColor(R.color.white);
        String businessBrandingTextColor = AppComponent.getInstance().getStorageModule().getStringPref(context, "BusinessBrandingTextColor");
        if (businessBrandingTextColor != null && businessBrandingTextColor.trim().length() > 0) {
            try {
                textColor = Integer.parseInt(businessBrandingTextColor);
            } catch (Exception e) {
            }
        }
        return textColor;
    }

    @Override
    public int getTextBackgroundColor() {
        // Follows the same rule as getTextColor, but reads the BusinessBrandingTextBGColor key and
        // falls back to black.
        Integer textBackgroundColor = getResources().getColor(R.color.black);
        String businessBrandingTextColor = AppComponent.getInstance().getStorageModule().getStringPref(context, "BusinessBrandingTextBGColor");
        if (businessBrandingTextColor != null && businessBrandingTextColor.trim().length() > 0) {
            try {
                textBackgroundColor = Integer.parseInt(businessBrandingTextColor);
            } catch (Exception e) {
            }
        }
        return textBackgroundColor;
    }

    @Override
    public int getBusinessEmailIconId() {
        return R.id.imgBrandEmail;
    }

    @Override
    public int getBusinessMobileViewId() {
        return R.id.txtBrandContact;
    }

    @Override
    public int getBusinessEmailViewId() {
        return R.id.txtBrandEmail;
    }

    @Override
    public int getBusinessNameViewId() {
        return R.id.txtBrandName;
    }

    @Override
    public int getBusinessSocialIconId() {
        return R.id.imgBrandSocialId;
    }

    @Override
    public int getBusinessWebsiteViewId() {
        return R.id.txtBrandWebsite;
    }

    @Override
    public int getBusinessSocialViewId() {
        return R.id.txtBrandSocialId;
    }

    @Override
    public int getBusinessWebsiteIconId() {
        return R.id.imgBrandWebsite;
    }

    @Override
    public int getBusinessMobileIconId() {
        return R.id.imgBrandContact;
    }

    @Override
    public int getBackgroundPanelId() {
        return R.id.LinearLayout_brandingBgPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to
        // container. rootView is inflated and bound before initViews runs.
        rootView = inflater.inflate(R.layout.fragment_branding_design_seven, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getDesignType() {
        return 101;
    }
}
