/*
 * Gives the editor's base fragment a personal branding layout with name, logo, designation,
 * mobile, website and social slots. newInstance stores a counter and an image path as arguments
 * and sets the update listener. onCreateView inflates fragment_branding_design_personal_five,
 * binds ButterKnife to it, then calls initViews. Each slot override returns the id of its icon or
 * text view in that layout. The color getters parse strings stored under the Personal keys,
 * falling back to the black and white resources.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignPersonalFiveFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignPersonalFiveFragment";
    /**
     * Only the counter and the image path go into the arguments bundle, which setArguments
     * installs after the listener is set; the listener is not part of it.
     */
    public static BrandingDesignPersonalFiveFragment newInstance(int counter, String imagePath,
                                                                 OnUpdateListener updateListener)
    {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", counter);
        args.putString("BUNDLE_KEY_URL", imagePath);
        BrandingDesignPersonalFiveFragment fragment = new BrandingDesignPersonalFiveFragment();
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
        rootView = inflater.inflate(R.layout.fragment_branding_design_personal_five, container, false);
        // Binding comes before initViews(), so any ButterKnife-bound views are already set when it
        // runs.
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
     * The designation slot is filled from the Address icon and text ids of this layout.
     */
    @Override
    public int getPersonalDesignationIconId() {
        return R.id.imgBrandAddress;
    }

    @Override
    public int getPersonalDesignationViewId() {
        return R.id.txtBrandAddress;
    }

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
        // The result stays at the black resource unless the stored string is non-blank and a valid
        // decimal int. Input like "#FF0000", or "12 " (parseInt does not trim), throws, and the
        // exception is caught.
        Integer textBgColor = getResources().getColor(R.color.black);
        String textBGColorKey = "PersonalBrandingTextBGColor";

        brandingTextBgColorStr = AppComponent.getInstance().getStorageModule().getStringPref(context, textBGColorKey);

        if(brandingTextBgColorStr!=null && brandingTextBgColorStr.trim().length()>0)
        {
            try
            {
                // Example: a stored "-16777216" parses to that int, the ARGB value 0xFF000000.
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
        // Every personal design in this package reads this same key, so they all return the same
        // stored text color.
        String textColorKey = "PersonalBrandingTextColor";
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
        // Matches the 102 returned by the other personal designs; the business design returns 101.
        return 102;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
