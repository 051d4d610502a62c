/*
 * Fragment that lists one section's media in a SuperRecyclerView, with an optional search bar in
 * the options menu. onCreateView sets it up in a fixed order: it reads the section, favourites
 * flag and title from the arguments, builds a MediaPresenter with those values and this fragment
 * as its MediaListener, creates the adapter, starts loading, then applies the section's background
 * image. Loaded lists arrive through onMediaLoaded, which fills the adapter and stops the refresh
 * spinner. Row taps go to presenter.openMedia and search text to presenter.searchMedia.
 */
package com.evdenia.sections.imggallery.collections.list;

import android.annotation.SuppressLint;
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
import com.google.android.ads.MediaListener;
import com.google.android.ads.MediaPresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class MediaListFragment extends BaseFragment implements MediaListener {


    private final String tag = "MediaListFragment";

    BaseActivity activity;

    SearchView searchView;

    MediaPresenter presenter;
    private Section section = null;
    private boolean isFavSection = false;

    /**
     * Created in setupRecyclerView, and it must exist before onMediaLoaded runs.
     */
    MediaListCursorAdapter adapter;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    private String screenTitle = null;

    /**
     * The bundle must carry the keys that readArguments reads, since onCreateView uses the section
     * from it with no fallback.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MediaListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs activity and section to be set already, so onCreateView calls it after readArguments.
     * setHasFixedSize tells the RecyclerView that changes to its items don't change its own size.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecyclerView().setHasFixedSize(true);

        adapter = new MediaListCursorAdapter(activity, this.section);
        recyclerView.setAdapter(adapter);

        // The handler reads presenter when a tap happens, so the presenter only has to exist by
        // then.
        adapter.setOnItemClickListener(new MediaListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, MediaFile mediaFile) {
                presenter.openMedia(itemView, section, mediaFile);
            }
        });
    }

    /**
     * A missing favourites flag defaults to false and a missing title to an empty string. The
     * section has no default and stays null if absent.
     */
    public void readArguments() {
        Bundle args = getArguments();
        section = args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE","");

    }

    /**
     * The spinner is switched on here and is switched off only in onMediaLoaded.
     */
    public void loadData(boolean showProgressDialog) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadMedia();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // this is requierd to add menu to the activity which hosts this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.optionmenu_search, menu);

        inflater.inflate(R.menu.optionmenu_app_links_common, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search item is always inflated but is shown only when the app config enables the
        // SEARCH_BAR feature for this section. Otherwise it stays hidden.
        if ( AppComponent.getInstance().getAppConfig().isFeatureEnabled(this.section,"SEARCH_BAR") ) {

            searchMenuItem.setVisible(true);

            searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setIconifiedByDefault(true);


            // Closing the search view reloads the full list. Returning false lets SearchView also
            // run its own default close handling.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    loadData(false);
                    return false;
                }
            });

            // Each change of the query text starts a new search, and submit runs the same search
            // after taking focus away from the field. Returning true marks both events as handled.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextChange(String newText) {
                    presenter.searchMedia(newText);
                    return true;
                }

                public boolean onQueryTextSubmit(String query) {
                    searchView.clearFocus();
                    presenter.searchMedia(query);
                    return true;
                }

            });
        }
        else{
            searchMenuItem.setVisible(false);

        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        // get the data from bundle
        this.readArguments();
        // create instance of the presenter to run the logic on data (bundle);
        presenter = new MediaPresenter(activity, section, this, isFavSection);
        // setup recycler view to display the content on screen
        this.setupRecyclerView();
        // load the data
        this.loadData(false);

        // Runs after readArguments because it reads the background image URL from section.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(
                rootView,
                activity,
                section.getBgImageUrl());
        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMediaLoaded(List<MediaFile> mediaFiles) {
        // A null list keeps whatever the adapter already shows, but the spinner is stopped either
        // way.
        activity.hideSnackbarDelayed();
        if (mediaFiles != null) {
            adapter.setItems(mediaFiles);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // The count is checked after the update, so the message also appears when a null result
        // arrives and nothing was shown before.
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView,
                    activity.getResources().getString(R.string.something_went_wrong));
        }

    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }
}
