/*
 * Lists the stories of one section given in the fragment arguments, with an optional search box.
 * onCreateView reads the section, favourite flag and title, builds the presenter from them, wires
 * the adapter and starts loadStories. The presenter reports back through onStoriesLoaded. The
 * options menu shows the search action only when the section has the SEARCH_BAR feature. Typing or
 * submitting then calls presenter.searchStories, and closing the box reloads the full list. Tapped
 * stories open within this fragment's section.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.StoriesListView;
import com.google.android.ads.StoriesPresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class StoriesListFragment extends BaseFragment implements StoriesListView {
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    StoriesListCursorAdapter storiesAdapter;
    SearchView searchView;
    BaseActivity activity;
    private final String logTag = StoriesListFragment.class.getSimpleName();
    private StoriesPresenter presenter;
    /**
     * Read from the arguments; onCreateView and getScreenTitle both dereference it, so a missing
     * section argument ends in a NullPointerException.
     */
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;
    View rootView;

    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new StoriesListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        storiesAdapter = new StoriesListCursorAdapter(activity, true);
        storiesAdapter.setOnItemClickListener(new StoriesListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final Story story) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(v, 5);
                // Every story is opened with the fragment's own section, unlike the favourites
                // list, which looks one up per story.
                presenter.openStory(section, story);
            }

        });
        recyclerView.setAdapter(storiesAdapter);
    }

    /**
     * Must run before the presenter is built, as the presenter takes section and isFavSection;
     * getArguments must be non-null.
     */
    public void readArguments() {
        Bundle args = getArguments();
        section = args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    @Override
    public void onStoriesLoaded(List<Story> stories) {
        activity.hideSnackbarDelayed();
        // A null list keeps the previous rows, whereas an empty list clears them.
        if (stories != null) {
            storiesAdapter.clearItems();
            storiesAdapter.addItems(stories);
            storiesAdapter.attachRecyclerView(recyclerView);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // Any empty adapter after a load shows the something_went_wrong string over the list.
        if (storiesAdapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }

    public void refreshStories(boolean showProgress) {
        // The spinner stays on until onStoriesLoaded switches it off.
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadStories();
    }

    /**
     * Without setHasOptionsMenu(true), onCreateOptionsMenu would not be called for this fragment.
     */
    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setHasOptionsMenu(true); }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources are inflated into the same menu, so the search item sits beside the
        // common app-link items.
        inflater.inflate(R.menu.optionmenu_search, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);

        final MenuItem searchMenu = menu.findItem(R.id.action_search);

        // The feature check takes section as read by readArguments.
        if(AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "SEARCH_BAR")) {
            searchMenu.setVisible(true);

            searchView = (SearchView) searchMenu.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    refreshStories(false);
                    // Returning false lets SearchView keep its default close behaviour of clearing
                    // and collapsing the field.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Each text change runs a search; returning true marks the event handled.
                    presenter.searchStories(query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Dropping focus hides the keyboard, and the submitted text is searched once
                    // more.
                    searchView.clearFocus();
                    presenter.searchStories(query);
                    return true;
                }

            });

        } else {
            searchMenu.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stories_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        readArguments();
        presenter = new StoriesPresenter(activity, section, this, isFavSection);
        setupRecyclerView();
        refreshStories(false);
        // The background comes from the section's image URL.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(rootView, activity, section.getBgImageUrl());
        return rootView;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) { return super.onOptionsItemSelected(item); }

    @Override
    public String getScreenTitle() {
        // The title comes from the section; the screenTitle argument read earlier is not used
        // here.
        return section.getTitle();
    }
}
