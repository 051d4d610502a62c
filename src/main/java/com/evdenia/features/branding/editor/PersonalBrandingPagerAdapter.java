/*
 * Maps pager positions to the seven personal branding design fragments. Each one receives its
 * design number, the adapter's url and the adapter's listener. getItemCount reports the length of
 * pageTypes.
 */
package com.evdenia.features.branding.editor;

import com.google.android.ads.BaseActivity;

import androidx.fragment.app.Fragment;


public class PersonalBrandingPagerAdapter extends BaseBrandingAdapter {

    private final String adapterTag = "PersonalBrandingPagerAdapter";

    int[] pageTypes = new int[]{1, 2, 3, 4, 5, 6, 7};


    public PersonalBrandingPagerAdapter(BaseActivity context, String url) {
        super(context, url);
    }

    @Override
    public Fragment createFragment(int position) {
        // pageTypes holds 1 to 7 in order, so position p selects design p + 1. For example,
        // position 4 creates BrandingDesignPersonalFiveFragment with index 5. Positions beyond 6
        // or below 0 throw ArrayIndexOutOfBoundsException before the switch is reached.
        int pageType = pageTypes[position];
        switch (pageType) {
            case 1:
                return BrandingDesignPersonalOneFragment.newInstance(pageType, this.url, listener);

            case 2:
                return BrandingDesignPersonalTwoFragment.newInstance(pageType, this.url, listener);

            case 3:
                return BrandingDesignPersonalThreeFragment.newInstance(pageType, this.url, listener);

            case 4:
                return BrandingDesignPersonalFourFragment.newInstance(pageType, this.url, listener);

            case 5:
                return BrandingDesignPersonalFiveFragment.newInstance(pageType, this.url, listener);

            case 6:
                return BrandingDesignPersonalSixFragment.newInstance(pageType, this.url, listener);

            case 7:
                return BrandingDesignPersonalSevenFragment.newInstance(pageType, this.url, listener);

            // Only an array value outside 1 to 7 lands here. It falls back to personal design one
            // and keeps that value as the index.
            default:
                return BrandingDesignPersonalOneFragment.newInstance(pageType, this.url, listener);

        }
    }

    @Override
    public int getItemCount() {
        return pageTypes.length;
    }
}
