/*
 * Shows the image URIs passed in by the grid screen as swipeable pages, starting at the tapped
 * position. onCreate binds the toolbar, reads the extras, then builds the pager, so the adapter
 * receives the list read from the intent. A page-change listener counts selections. Once scrolling
 * goes idle after more than 20 of them, it resets the count and shows an interstitial ad. Another
 * interstitial is requested each time the activity stops.
 */
package com.evdenia.widget.localgallery;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.HackyViewPager;

import java.util.ArrayList;

public class LocalGalleryDetailActivity extends BaseActivity {


    /**
     * Counts page selections since the last ad; it is reset only when the ad threshold is passed.
     */
    int pageChangeCount = 0;
    private String screenTitle = null;

    @Override
    public String getScreenTitle() {
        if (screenTitle == null) {
            return "Creations Gallery";

        }
        return screenTitle;
    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    HackyViewPager viewPager;

    ArrayList<Uri> files = new ArrayList<>();

    int startPosition = 0;

    LocalGalleryPagerAdapter adapter;


    public void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        // A missing title key yields an empty string rather than null, so once this runs the
        // fallback title in getScreenTitle no longer applies; the grid screen sends no title.
        screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        files = bundle.getParcelableArrayList("FILES");
        startPosition = bundle.getInt("POSITION", 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_localgallery_detail);

        ButterKnife.bind(this);


        setupToolbar(toolbar);

        readIntentExtras();


        viewPager = (HackyViewPager) findViewById(R.id.HackyViewPager_pager);
        getIntent();


        setupViewPager();
    }

    private void setupViewPager() {
        adapter = new LocalGalleryPagerAdapter(this, getSupportFragmentManager(), files);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling settles, show an interstitial after more than 20 page changes
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Example: 21 selections followed by idle gives 21 > 20, so the ad shows and
                    // counting restarts from 0; at 20 selections nothing happens yet.
                    if (pageChangeCount > 20) {
                        pageChangeCount = 0;

                        AppComponent.getInstance().getAdsModule().showInterstitialAd(LocalGalleryDetailActivity.this, null);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                pageChangeCount++;
                currentPage = position;
            }
        });
        // Runs after the listener is attached, so a jump to a non-zero start page is reported to
        // onPageSelected and counts toward the threshold.
        viewPager.setCurrentItem(startPosition);
    }

    int currentPage;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu_search, menu);
        getMenuInflater().inflate(R.menu.optionmenu_app_links_common, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onStop() {

        // Requests an interstitial on every stop of this screen, before the base class handles
        // onStop.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(LocalGalleryDetailActivity.this, null);

        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

}
