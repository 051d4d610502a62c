/*
 * Maps pager positions to the seven business branding design fragments. Each one gets its design
 * number, the adapter's url and the adapter's listener. The page count is the length of pageTypes.
 */
package com.evdenia.features.branding.editor;

import com.google.android.ads.BaseActivity;

import androidx.fragment.app.Fragment;


public class BusinessBrandingPagerAdapter extends BaseBrandingAdapter {
    private final String adapterTag = "BusinessBrandingPagerAdapter";

    int[] pageTypes = new int[]{1, 2, 3, 4, 5, 6, 7};


    public BusinessBrandingPagerAdapter(BaseActivity context, String url) {
        super(context, url);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position p yields design p + 1. For example, position 2 gives design 3, which is
        // BrandingDesignThreeFragment with index 3. A position outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException here, before the switch.
        int pageType = pageTypes[position];
        switch (pageType) {
            case 1:
                return BrandingDesignOneFragment.newInstance(pageType, this.url, listener);

            case 2:
                return BrandingDesignTwoFragment.newInstance(pageType, this.url, listener);

            case 3:
                return BrandingDesignThreeFragment.newInstance(pageType, this.url, listener);

            case 4:
                return BrandingDesignFourFragment.newInstance(pageType, this.url, listener);

            case 5:
                return BrandingDesignFiveFragment.newInstance(pageType, this.url, listener);

            case 6:
                return BrandingDesignSixFragment.newInstance(pageType, this.url, listener);

            case 7:
                return BrandingDesignSevenFragment.newInstance(pageType, this.url, listener);

            // Reached only if pageTypes holds a value outside 1 to 7. That value then gets design
            // one, while still being passed as the index.
            default:
                return BrandingDesignOneFragment.newInstance(pageType, this.url, listener);

        }
    }

    @Override
    public int getItemCount() {
        return pageTypes.length;
    }
}
