/*
 * Gives the editor's base fragment a personal branding layout with name, logo, mobile, website and
 * social slots. newInstance puts a counter and an image path in the arguments and sets the update
 * listener. onCreateView inflates fragment_branding_design_personal_four, binds ButterKnife, then
 * calls initViews. The slot overrides return icon and text view ids from that layout. Text and
 * text-background colors come from Personal-key preference strings parsed as ints, or else from
 * the black and white resources.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignPersonalFourFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignPersonalFourFragment";
    /**
     * Arguments are set after the listener, so they carry only the counter and imagePath.
     * imagePath may be null, since Bundle.putString accepts a null value.
     */
    public static BrandingDesignPersonalFourFragment newInstance(int counter, String imagePath,
                                                                 OnUpdateListener updateListener)
    {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", counter);
        args.putString("BUNDLE_KEY_URL", imagePath);
        BrandingDesignPersonalFourFragment fragment = new BrandingDesignPersonalFourFragment();
        fragment.setListener(updateListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_branding_design_personal_four, container, false);
        // Binding happens before initViews() so that ButterKnife-bound views exist when it runs.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;

    }

    @Override
    public int getPersonalSocialIconId() {
        return R.id.imgBrandSocialId;
    }

    @Override
    public int getPersonalSocialViewId() {
        return R.id.txtBrandSocialId;
    }

    @Override
    public int getPersonalNameViewId() {
        return R.id.txtBrandName;
    }

    @Override
    public int getPersonalLogoViewId() {
        return R.id.imgBrandLogo;
    }

    /**
     * Designation and email ids are not overridden here, so those slots use the base fragment's
     * versions.
     */
    @Override
    public int getPersonalMobileViewId() {
        return R.id.txtBrandContact;
    }

    @Override
    public int getPersonalMobileIconId() {
        return R.id.imgBrandContact;
    }

    @Override
    public int getPersonalWebsiteIconId() {
        return R.id.imgBrandWebsite;
    }

    @Override
    public int getPersonalWebsiteViewId() {
        return R.id.txtBrandWebsite;
    }

    @Override
    public int getBackgroundPanelId() {
        return R.id.LinearLayout_brandingBgPanel;
    }

    @Override
    public int getTextBackgroundColor()
    {
        String brandingTextBgColorStr = null;
        // The fallback holds for null, blank or non-decimal preferences. For example, "ff0000"
        // makes parseInt throw, the exception is caught, and the black resource is returned.
        Integer textBgColor = getResources().getColor(R.color.black);

        String textBGColorKey = "PersonalBrandingTextBGColor";

        brandingTextBgColorStr = AppComponent.getInstance().getStorageModule().getStringPref(context, textBGColorKey);

        if(brandingTextBgColorStr!=null && brandingTextBgColorStr.trim().length()>0)
        {
            try
            {
                // Example: a stored "+5" parses to 5, since parseInt accepts a leading plus sign.
                textBgColor = Integer.parseInt(brandingTextBgColorStr);
            }
            catch(Exception ex)
            {
            }
        }

        return textBgColor;
    }

    @Override
    public int getTextColor()
    {
        String brandingTextColorStr = null;
        Integer textColor = getResources().getColor(R.color.white);

        String textColorKey = "PersonalBrandingTextColor";

        // The key is shared with the other personal designs, so the stored text color is the same
        // across all of them.
        brandingTextColorStr = AppComponent.getInstance().getStorageModule().getStringPref(context, textColorKey);

        if(brandingTextColorStr!=null && brandingTextColorStr.trim().length()>0)
        {
            try
            {
                textColor = Integer.parseInt(brandingTextColorStr);
            }
            catch(Exception ex)
            {
            }
        }

        return textColor;
    }

    // personal branding design
    @Override
    public int getDesignType()
    {
        return 102;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
