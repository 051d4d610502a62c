/*
 * Gives the editor's base fragment a personal branding layout with name, logo, email, mobile and
 * social slots. newInstance puts a counter and an image path in the arguments and sets the update
 * listener. onCreateView inflates fragment_branding_design_personal_two, binds ButterKnife, then
 * calls initViews. Slot overrides return icon and text view ids from that layout. The color
 * getters read Personal-key preference strings and parse them as ints, keeping the black and white
 * resources when that fails.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignPersonalTwoFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignPersonalTwoFragment";
    /**
     * The arguments, installed after the listener, contain only the counter and imagePath.
     * imagePath may be null, since putString accepts null.
     */
    public static BrandingDesignPersonalTwoFragment newInstance(int counter, String imagePath,
                                                                  OnUpdateListener updateListener)
    {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", counter);
        args.putString("BUNDLE_KEY_URL", imagePath);
        BrandingDesignPersonalTwoFragment fragment = new BrandingDesignPersonalTwoFragment();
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
        rootView = inflater.inflate(R.layout.fragment_branding_design_personal_two, container, false);
        // Bound before initViews() so any ButterKnife-bound views are set when it runs.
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

    @Override
    public int getPersonalEmailViewId() {
        return R.id.txtBrandEmail;
    }

    @Override
    public int getPersonalEmailIconId() {
        return R.id.imgBrandEmail;
    }

    @Override
    public int getPersonalMobileViewId() {
        return R.id.txtBrandContact;
    }

    @Override
    public int getPersonalMobileIconId() {
        return R.id.imgBrandContact;
    }


    /**
     * Website and designation ids are left to the base fragment, since this layout overrides only
     * the logo, name, email, mobile and social slots.
     */
    @Override
    public int getBackgroundPanelId() {
        return R.id.LinearLayout_brandingBgPanel;
    }

    @Override
    public int getTextBackgroundColor()
    {
        String brandingTextBgColorStr = null;
        // The result stays black for a missing, blank or non-decimal preference. "ff0000" is hex
        // text, so parseInt throws, the exception is caught, and black is returned.
        Integer textBgColor = getResources().getColor(R.color.black);
        String textBGColorKey = "PersonalBrandingTextBGColor";

        brandingTextBgColorStr = AppComponent.getInstance().getStorageModule().getStringPref(context, textBGColorKey);

        if(brandingTextBgColorStr!=null && brandingTextBgColorStr.trim().length()>0)
        {
            try
            {
                // Example: "+5" parses to 5, and "2147483648" overflows int, throws, and leaves
                // black.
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

        // The key is shared by all personal designs here, so they return one common stored text
        // color.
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
        // The same 102 as the other personal designs; the business design returns 101.
        return 102;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
