/*
 * Gives the editor's base fragment a business branding layout. newInstance packs a counter and an
 * image path into the arguments and sets the update listener. onCreateView inflates
 * fragment_branding_design_one, then calls initViews. The id overrides name the business-name view
 * and the background panel in that layout. Text and text-background colors come from stored
 * strings under the Business keys, parsed as ints, with the black and white color resources as
 * fallbacks.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignOneFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignOneFragment";
    /**
     * setArguments runs after setListener, so the arguments bundle holds just the counter and the
     * image path; the listener is set on this instance only.
     */
    public static BrandingDesignOneFragment newInstance(int counter, String imagePath,
                                                        OnUpdateListener updateListener)
    {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", counter);
        args.putString("BUNDLE_KEY_URL", imagePath);
        BrandingDesignOneFragment fragment = new BrandingDesignOneFragment();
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
        // rootView is assigned before initViews() is called.
        rootView = inflater.inflate(R.layout.fragment_branding_design_one, container, false);
        initViews();
        return rootView;

    }

    @Override
    public int getBusinessNameViewId() {
        return R.id.txtBrand;
    }

    @Override
    public int getBackgroundPanelId() {
        return R.id.LinearLayout_brandingBgPanel;
    }

    @Override
    public int getTextBackgroundColor()
    {
        String brandingTextBgColorStr = null;
        // The black resource stays as the result when the preference is null, empty or all spaces.
        // It also stays when parseInt rejects the text, as with "#000000" or " -1 " (parseInt does
        // not trim); the exception is caught.
        Integer textBgColor = getResources().getColor(R.color.black);
        String textBGColorKey = "BusinessBrandingTextBGColor";

        brandingTextBgColorStr = AppComponent.getInstance().getStorageModule().getStringPref(context, textBGColorKey);

        if(brandingTextBgColorStr!=null && brandingTextBgColorStr.trim().length()>0)
        {
            try
            {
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
        String textColorKey = "BusinessBrandingTextColor";
        // This Business key is separate from the PersonalBrandingTextColor key that the personal
        // designs share.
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

    // business branding design
    @Override
    public int getDesignType()
    {
        // Returns 101 here, while each personal design in this package returns 102.
        return 101;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
