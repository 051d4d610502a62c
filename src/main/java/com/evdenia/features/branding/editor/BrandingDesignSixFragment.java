/*
 * Provides the sixth business branding design as a subclass of BrandDesignBaseFragment.
 * newInstance fills the arguments and listener, and onCreateView inflates
 * fragment_branding_design_six, binds it and calls initViews. The text and background colours come
 * from stored preferences, with white and black as fallbacks. The id getters map the brand name,
 * contact, email and social views and icons, plus the background panel, onto ids in this layout.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignSixFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignSixFragment";

    /**
     * Page index and url travel in the arguments under BUNDLE_KEY_COUNTER and BUNDLE_KEY_URL. The
     * listener is only assigned through setListener and is not stored there.
     */
    public static BrandingDesignSixFragment newInstance(int index, String url, OnUpdateListener listener) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", index);
        args.putString("BUNDLE_KEY_URL", url);
        BrandingDesignSixFragment fragment = new BrandingDesignSixFragment();
        fragment.setListener(listener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTextColor() {
        // The white resource colour is the default. A non-blank stored string is parsed as a
        // signed decimal ARGB int, so "-1" yields 0xFFFFFFFF. Anything parseInt rejects, such as a
        // hex string, leaves the default in place.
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
        // Uses the BusinessBrandingTextBGColor key with black as the default; blank or unparsable
        // values keep black.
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
    public int getBusinessSocialViewId() {
        return R.id.txtBrandSocialId;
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
        // The layout is not attached to container here, because the fragment system attaches the
        // returned view. Binding happens before initViews so the bound views exist when it runs.
        rootView = inflater.inflate(R.layout.fragment_branding_design_six, container, false);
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
