/*
 * Fragment that pages through a section's images in a HackyViewPager backed by
 * ImageGalleryPagerAdapter, starting at the position given in its arguments. The list either comes
 * with the arguments or is loaded by a MediaPresenter that receives this fragment as its
 * MediaListener. Both paths end in onMediaLoaded, which hands the files to the pager adapter and
 * jumps to the selected page. Interstitial ads are requested through the ads module after enough
 * page changes and whenever the view is destroyed.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BasePagerFragment;
import com.google.android.ads.ImageGalleryPagerAdapter;
import com.google.android.ads.MediaListener;
import com.google.android.ads.MediaPresenter;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.HackyViewPager;

import java.util.List;

public class ImageGalleryFragment
        extends BasePagerFragment
        implements MediaListener
{

    MediaPresenter presenter;
    ImageGalleryPagerAdapter pagerAdapter;

    private final String tag = "ImageGalleryFragment";
    BaseActivity activity;
    private boolean isFavSection;


    @BindView(R.id.HackyViewPager_pager)
    HackyViewPager HackyViewPager_pager;


    /**
     * Starts from the arguments and then follows every selected page, so a later onMediaLoaded
     * returns to the page the user was on.
     */
    int selectedPosition;
    Section section;
    /**
     * Null until a list arrives with the arguments or from a non-empty load result.
     */
    List<MediaFile> mediaFiles ;

    private String screenTitle;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImageGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Counts page selections since the last interstitial request made on page change.
     */
    int pageChangeCount=0;
    public void setupViewPager() {

        pagerAdapter = new ImageGalleryPagerAdapter(activity,this.screenTitle,isFavSection, getChildFragmentManager());

        HackyViewPager_pager.setAdapter(pagerAdapter);

        // The argument named position is really the scroll state, and 0 is
        // ViewPager.SCROLL_STATE_IDLE. Once the pager settles with more than 15 selections
        // counted, e.g. after the 16th swipe, the counter resets and an interstitial is requested.
        HackyViewPager_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int position)
            {
                if(position==0){
                    if( pageChangeCount>15) {
                        pageChangeCount=0;
                        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity,null);
                    }
                }
            }

            @Override public void onPageSelected(final int newSelectedPosition) {
                pageChangeCount++;
                selectedPosition = newSelectedPosition;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }
        });
    }

    /**
     * A favourites section loads through loadSectionMedia, and every other section through
     * loadMedia.
     */
    public void loadData(boolean showProgressDialog) {
        if(isFavSection)
            presenter.loadSectionMedia();
        else
            presenter.loadMedia();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // get the data from bundle
        this.readArguments();

        // create instance of the presenter to run the logic on data (bundle);
        presenter = new MediaPresenter(activity, section, this, isFavSection);

        // setup view pager to display the content on screen
        this.setupViewPager();

        // load data unless the list came with the arguments
        if(this.mediaFiles ==null) {
            this.loadData(false);
        }else{
            // A list from the arguments skips the presenter and takes the same onMediaLoaded path
            // as a loaded list. That path uses pagerAdapter, so setupViewPager must run first.
            onMediaLoaded(this.mediaFiles);
        }


        return rootView;
    }


    @Override
    public void onDestroyView() {
        // An interstitial is requested each time the fragment's view is destroyed, before the base
        // class cleans up.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(this.activity,null);
        super.onDestroyView();
    }

    @Override
    public void onMediaLoaded(final List<MediaFile> mediaFiles) {
        activity.hideSnackbarDelayed();
        // Null or empty results are ignored, which leaves the pager and the stored list as they
        // were.
        if (mediaFiles != null && mediaFiles.size()>0)
        {
            this.mediaFiles = mediaFiles;
            pagerAdapter.setMediaFiles(mediaFiles);

            // Runs after the adapter has its files. ViewPager clamps a position past the last page
            // to the last page.
            HackyViewPager_pager.setCurrentItem(selectedPosition);
        }
    }

    public void readArguments() {
        Bundle args = getArguments();
        // Only the selected position and the favourites flag have defaults, 0 and false. The
        // title, section and list stay null when absent, and a null list makes onCreateView load
        // the data.
        selectedPosition = args.getInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", 0);
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE");

        section = args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        mediaFiles = args.getParcelableArrayList("BUNDLE_KEY_ITEMS_LIST");
    }

}
