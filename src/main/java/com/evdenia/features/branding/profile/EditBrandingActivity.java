package com.evdenia.features.branding.profile;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evdenia.base.ImageSelectorBaseActivity;
import com.evdenia.happysundaygreetings.R;
import com.google.android.ads.AppComponent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The branding profile: a business and a personal tab. "BUNDLE_KEY_SELECTED_ITEM" 102 opens the
 * personal one, anything else the business one. The profile fragments pick their logos through
 * pickImage and get them back through the image result listener.
 */
public class EditBrandingActivity extends ImageSelectorBaseActivity {

    public interface OnImageResultListener {
        void onImageResult(Uri resultUri, int sectionId);
    }

    /** Which fragment asked for the image being picked, handed back with it. */
    public int imageRequestSection;
    /** Both profile pages listen; each keeps only the images asked for its own section. */
    private final List<OnImageResultListener> imageResultListeners = new ArrayList<>();
    /**
     * Created once. createFragment returns these same instances. Position 0 is business and
     * position 1 is personal.
     */
    private final ProfileBaseFragment[] pages = new ProfileBaseFragment[2];

    public void setImageResultListener(OnImageResultListener listener) {
        imageResultListeners.add(listener);
    }

    /**
     * action is one of ImageSelectorBaseActivity's image actions (3: camera or gallery).
     */
    public void pickImage(int action, String title) {
        requestPermissionsAndProceed(action, title);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.branding_profile_title);
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it is in place before any view is created.
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_branding);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupActionBar();
        // The branding screens reload the profile whenever this screen returns.
        setResult(Activity.RESULT_OK);

        pages[0] = UpdateBusinessProfileFragment.newInstance(new Bundle());
        pages[1] = UpdatePersonalProfileFragment.newInstance(new Bundle());
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages[position];
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), viewPager,
                (tab, position) -> tab.setText(pages[position].getScreenTitle())).attach();
        // A missing extra defaults to 101, which opens the business tab. false switches tabs
        // without animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("BUNDLE_KEY_SELECTED_ITEM", 101) == 102 ? 1 : 0, false);
    }

    @Override
    public void onImageSelected(ActivityResult result, File imageFile, MediaSource source) {
        Uri uri = null;
        if (source == MediaSource.SOURCE_COLLAGE) {
            // Collage results carry their Uri in the "DATA" extra. Other sources return a file.
            uri = result.getData() != null ? (Uri) result.getData().getParcelableExtra("DATA") : null;
        } else if (imageFile != null && imageFile.exists()) {
            uri = Uri.fromFile(imageFile);
        }
        // Every listener gets every image together with the section. When no usable Uri was found,
        // no listener is called.
        for (OnImageResultListener listener : imageResultListeners) {
            if (uri != null) listener.onImageResult(uri, imageRequestSection);
        }
    }
}
