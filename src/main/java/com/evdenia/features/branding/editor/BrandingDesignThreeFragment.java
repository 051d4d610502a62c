/*
 * Implements the third business branding design for BrandDesignBaseFragment. newInstance packs the
 * page index and url into arguments and sets the update listener. onCreateView inflates
 * fragment_branding_design_three, binds it and then calls initViews. Stored preference strings
 * decide the text and background colours, defaulting to white and black. The id getters point at
 * this layout's logo, brand name, contact, email and social views and icons, and its background
 * panel.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignThreeFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignThreeFragment";

    /**
     * The index and url survive in the arguments under BUNDLE_KEY_COUNTER and BUNDLE_KEY_URL. The
     * listener is set directly on the new instance, outside the arguments.
     */
    public static BrandingDesignThreeFragment newInstance(int index, String url, OnUpdateListener listener) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", index);
        args.putString("BUNDLE_KEY_URL", url);
        BrandingDesignThreeFragment fragment = new BrandingDesignThreeFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTextColor() {
        // Returns white unless the BusinessBrandingTextColor preference holds a non-blank decimal
        // integer. For example, "-16711936" parses to 0xFF00FF00, opaque green. A
        // NumberFormatException from parseInt is swallowed, and white is returned.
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
        // Works the same way as getTextColor, but reads the BusinessBrandingTextBGColor key, and
        // black is the fallback.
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
    public int getBusinessLogoViewId() {
        return R.id.imgBrandLogo;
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
    public int getBusinessEmailViewId() {
        return R.id.txtBrandEmail;
    }

    @Override
    public int getBusinessEmailIconId() {
        return R.id.imgBrandEmail;
    }

    @Override
    public int getBusinessMobileIconId() {
        return R.id.imgBrandContact;
    }

    @Override
    public int getBusinessSocialIconId() {
        return R.id.imgBrandSocialId;
    }

    @Override
    public int getBusinessSocialViewId() {
        return R.id.txtBrandSocialId;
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
        // Passing false leaves attachment to the fragment system. rootView must be assigned and
        // bound before initViews is called.
        rootView = inflater.inflate(R.layout.fragment_branding_design_three, container, false);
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
