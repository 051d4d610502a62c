/*
 * Gives the editor's base fragment a minimal personal branding layout with a single name slot plus
 * the background panel. newInstance stores a counter and an image path as arguments and sets the
 * update listener. onCreateView inflates fragment_branding_design_personal_one and calls
 * initViews. The color getters parse strings stored under the Personal keys, falling back to the
 * black and white color resources when nothing usable is stored.
 */
package com.evdenia.features.branding.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class BrandingDesignPersonalOneFragment extends BrandDesignBaseFragment {
    private final String fragmentTag = "BrandingDesignPersonalOneFragment";
    /**
     * setListener comes before setArguments, and the bundle holds only the counter and the image
     * path, not the listener.
     */
    public static BrandingDesignPersonalOneFragment newInstance(int counter, String imagePath,
                                        OnUpdateListener updateListener)
    {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_COUNTER", counter);
        args.putString("BUNDLE_KEY_URL", imagePath);
        BrandingDesignPersonalOneFragment fragment = new BrandingDesignPersonalOneFragment();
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
        // Calls initViews() straight after inflation, without the ButterKnife binding that the
        // other personal designs do.
        rootView = inflater.inflate(R.layout.fragment_branding_design_personal_one, container, false);
        initViews();
        return rootView;

    }

    @Override
    public int getPersonalNameViewId() {
        // Uses the txtBrand id, the same id the business design returns for its business name,
        // rather than txtBrandName.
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
        // Black is returned when the preference is missing or blank. It is also returned when the
        // text is not a plain decimal int: " 7" passes the trim check, but parseInt throws on the
        // space, and the exception is caught.
        Integer textBgColor = getResources().getColor(R.color.black);
        String textBGColorKey = "PersonalBrandingTextBGColor";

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
        String textColorKey = "PersonalBrandingTextColor";

        // This key is shared by all personal designs in this package.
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
        // The same 102 as every other personal design here; the business design returns 101.
        return 102;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
