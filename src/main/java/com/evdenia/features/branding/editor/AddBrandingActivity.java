/*
 * Hosts a pager of branding designs for one image. It reads the image path and a selection flag
 * from the launching intent. It picks the business adapter when the flag is 1 and the personal
 * adapter otherwise, and passes that adapter this activity and the path. The design pages then set
 * this activity's result and finish it.
 */
package com.evdenia.features.branding.editor;

import com.google.android.ads.BaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.evdenia.happysundaygreetings.R;

public class AddBrandingActivity extends BaseActivity {
    private final String tag = "AddBrandingActivity";
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String url;
    BaseActivity activity;
    BaseBrandingAdapter adapter;

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so every view inflated
        // afterwards picks it up.
        AppComponent.getInstance().getAppConfig().applyTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_brading);
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        setSupportActionBar(toolbar);
        activity = this;

        url = getIntent().getStringExtra("BUNDLE_KEY_URL");
        // A missing extra gives -1, which falls to the personal adapter like any other value
        // except 1.
        int pos = getIntent().getIntExtra("BUNDLE_KEY_SELECTED_ITEM", -1);
        if (pos == 1) {
            adapter = new BusinessBrandingPagerAdapter(activity, url);
        } else {
            adapter = new PersonalBrandingPagerAdapter(activity, url);
        }

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Activity.recreate also runs onDestroy, so this call happens on every recreation the
        // adapter's listener triggers, not only when the user leaves.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this, null);
        super.onDestroy();
    }
}
