package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignFourFragment extends BrandDesignBaseFragment {
    private final String tag3 = "BrandingDesignFourFragment";

    /**
     * Create a new instance of this fragment
     *
     * @param page The page index.
     * @return The new instance of BrandingDesignFourFragment.
     */
    public static BrandingDesignFourFragment newInstance(int page, String url, OnUpdateListener listener) {
        final Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", page);
        args.putString("BUNDLE_KEY_URL", url);

        final BrandingDesignFourFragment fragment = new BrandingDesignFourFragment();
        fragment.setListener(listener);
        fragment.h2(args);
        return fragment;
    }
    @Override
    public int getDesignType() {
        // Uses the same design type as design five, so the editor offers the same fields.
        return 101;
    }

    @Override
    public void W0(Bundle savedInstanceState) {
        super.W0(savedInstanceState);
    }

    @Override
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.h0 = inflater.inflate(R.layout.fragment_branding_design_four, container, false);
        ButterKnife.bind(this, this.h0);

        initViews();

        return h0;
    }

    /**
     * This layout has no address element, so its address getters stay at -1 and are neither filled
     * nor required.
     */
    @Override
    public int getBackgroundPanelId() {
        return R.id.LinearLayout_brandingBgPanel;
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

    /**
     * Falls back to white when no text color is stored or the stored text is not a decimal
     * integer.
     */
    @Override
    public int getTextColor() {
        Integer color = r0().getColor(R.color.white);
        String textColor = AppComponent.getInstance().getStorageModule().getStringPref(i0, "BusinessBrandingTextColor");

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
        Integer color = r0().getColor(R.color.black);
        String textColor = AppComponent.getInstance().getStorageModule().getStringPref(i0, "BusinessBrandingTextBGColor");

        if (textColor != null && textColor.trim().length() > 0) {
            try {
                color = Integer.parseInt(textColor);
            } catch (Exception ignored) {

            }
        }
        return color;
    }

    @Override
    public void m1() {
        super.m1();
    }
}
