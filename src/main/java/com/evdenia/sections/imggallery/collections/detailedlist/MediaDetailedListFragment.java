/*
 * Fragment that lists one section's media files in a LinearLayoutManager list with
 * swipe-to-refresh. onCreateView reads the section from the arguments, builds a MediaPresenter for
 * it, attaches the list adapter and starts a load. The presenter answers through onMediaLoaded,
 * which fills the adapter and stops the spinner. A click on an item hands the view, section and
 * file back to the presenter to open.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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

public class MediaDetailedListFragment extends BaseFragment implements MediaListener {

    private final String tag = "MediaDetailedListFragment";

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    BaseActivity activity;

    MediaDetailedListAdapter adapter;
    MediaPresenter presenter;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MediaDetailedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires arguments: if newInstance received a null bundle, getArguments returns null here.
     */
    public void readArguments() {
        Bundle bundle = getArguments();
        // section stays null if the key is missing, and onCreateView then dereferences it for the
        // background image, so callers must supply it.
        section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        // A missing title becomes the empty string, which getScreenTitle returns unchanged.
        screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }


    /**
     * isManual is not read: every refresh shows the spinner and reloads through loadMedia, and
     * onMediaLoaded turns the spinner off again.
     */
    public void refresh(boolean isManual) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadMedia();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //menu seach
        inflater.inflate(R.menu.optionmenu_search, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        // The shared search menu is inflated, but its search item stays hidden on this screen.
        itemSearch.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
        //end menu
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media_detailed_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // Arguments must be read before the presenter and adapter are built, because both take
        // section.
        readArguments();
        // The presenter has to exist before refresh calls loadMedia, and ButterKnife must already
        // have bound recyclerView for setupRecyclerView and refresh.
        presenter = new MediaPresenter(activity, section, this, false);
        setupRecyclerView();
        refresh(false);
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(rootView, activity, section.getBgImageUrl());
        return rootView;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecyclerView().setHasFixedSize(true);
        adapter = new MediaDetailedListAdapter(activity, section);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaDetailedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaFile sectionList) {
                // Each click opens the file within this screen's section from the arguments.
                presenter.openMedia(view, section, sectionList);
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
        // A null result leaves the current items in place, unlike the favourites grid, which
        // clears them.
        if (lists != null) {
            adapter.setItems(lists);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);

        // Checked after the update, so a first load that returns nothing shows the generic
        // something_went_wrong message.
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

}
