/*
 * Defines the second business branding design built on BrandDesignBaseFragment. The factory stores
 * page index and url as arguments and attaches a listener. onCreateView inflates
 * fragment_branding_design_two, binds it and runs initViews. Text and background colours are read
 * from stored preferences, with white and black used when nothing valid is stored. The id getters
 * return the logo, brand name, contact, email and social view and icon ids, and the background
 * panel id, for this layout.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignTwoFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignTwoFragment";

    /**
     * Arguments hold the index under BUNDLE_KEY_COUNTER and the url under BUNDLE_KEY_URL. The
     * listener is kept only as a field set through setListener.
     */
    public static BrandingDesignTwoFragment newInstance(int index, String url, OnUpdateListener listener) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", index);
        args.putString("BUNDLE_KEY_URL", url);
        BrandingDesignTwoFragment fragment = new BrandingDesignTwoFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTextColor() {
        // The default is the white resource colour. A non-blank preference must be a signed
        // decimal int such as "-16777216" (0xFF000000, black). Text like "#000000" fails parseInt
        // and keeps white.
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
        // Reads BusinessBrandingTextBGColor with the same parsing rules, and falls back to black.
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
        // The view is inflated without attaching it, since the fragment system adds it to
        // container. rootView is bound before initViews runs.
        rootView = inflater.inflate(R.layout.fragment_branding_design_two, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public int getDesignType() {
        return 101;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
