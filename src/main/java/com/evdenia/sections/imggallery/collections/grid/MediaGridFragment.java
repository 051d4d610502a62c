/*
 * Fragment that shows one section's media files in a two-column grid with swipe-to-refresh and,
 * when the section enables it, a search box. onCreateView reads the section from the arguments,
 * creates a MediaPresenter for it, sets up the grid and starts loading. Results come back through
 * onMediaLoaded. Search text goes to presenter.searchMedia, and closing search reloads the
 * unfiltered list through refresh. Photo-frame sections get the checkerbg drawable as their
 * background instead of the section's background image.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.GridSpacingItemDecoration;
import com.google.android.ads.MediaListener;
import com.google.android.ads.MediaPresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.services.flow.SectionType;

import java.util.List;

public class MediaGridFragment extends BaseFragment implements MediaListener {

    private final String tag = "MediaGridFragment";

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    BaseActivity activity;

    MediaGridAdapter adapter;
    MediaPresenter presenter;
    private Section section = null;
    private boolean isFavSection = false;

    private String screenTitle = null;
    SearchView searchView;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MediaGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Expects arguments containing the section; getScreenTitle and the background call in
     * onCreateView both dereference it.
     */
    public void readArguments() {
        Bundle bundle = getArguments();
        section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }


    /**
     * isManual is ignored; the spinner started here is stopped in onMediaLoaded.
     */
    public void refresh(boolean isManual) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadMedia();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run, which is where search is set up.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //menu seach
        inflater.inflate(R.menu.optionmenu_search, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);

        MenuItem itemSearch = menu.findItem(R.id.action_search);
        // Whether search appears depends on this section's SEARCH_BAR feature flag.
        if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "SEARCH_BAR")) {
            itemSearch.setVisible(true);
            // searchView is assigned only in this branch, so it stays null when the feature is
            // off.
            searchView = (SearchView) itemSearch.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    refresh(false);
                    // Returning false lets SearchView carry on with its default close handling
                    // after refresh restores the full list.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every text change sends a search, so results update while the user types;
                    // returning true marks the change as handled.
                    presenter.searchMedia(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Drops focus from the field after submit; the same query is searched again
                    // even though onQueryTextChange already sent it.
                    searchView.clearFocus();
                    presenter.searchMedia(query);
                    return true;
                }
            });

        } else {
            itemSearch.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
        //end menu
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        readArguments();
        presenter = new MediaPresenter(activity, section, this, false);
        setupRecyclerView();
        refresh(false);

        // Runs after readArguments has set section.
        if (isPhotoFrame()) {
            rootView.setBackgroundResource(R.drawable.checkerbg);
        } else {
            AppComponent.getInstance().getAppConfig().applyBackgroundImage(rootView, activity, section.getBgImageUrl());
        }

        return rootView;
    }

    /**
     * Only a section whose type id equals the PHOTOFRAME id counts as a photo frame; anything
     * else, or a failure while reading the type, ends at the false below.
     */
    private boolean isPhotoFrame() {
        try {
            return section.getSectionType() == SectionType.PHOTOFRAME.getId();
        } catch (Exception e) {
            // no usable section: treated as not a photo frame
        }
        return false;
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(10, 2));
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // resizing itself on updates.
        recyclerView.getRecyclerView().setHasFixedSize(true);
        adapter = new MediaGridAdapter(activity, true, AdsModule.NativeAdType.MEDIUM);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaFile sectionList) {
                // Every item opens in the section from the arguments, unlike the favourites grid,
                // which looks up each file's section.
                presenter.openMedia(view, section, sectionList);
            }
        });

        // items of view type 1 take the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMediaLoaded(List<MediaFile> lists) {
        activity.hideSnackbarDelayed();
        // A null result keeps the current items, including earlier search results; an empty list
        // is passed to setItems and can trigger the message below.
        if (lists != null) {
            adapter.setItems(lists);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);

        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public String getScreenTitle() {
        // The title comes from the section, not from the BUNDLE_KEY_SCREEN_TITLE value that
        // readArguments stores, so section must be non-null when this is called.
        return section.getTitle();
    }

}
