/*
 * Shows the user's favourite sections in a swipe-refreshable list and opens one when it is tapped.
 * onCreateView binds the list and builds the adapter with its click handler. It then creates the
 * presenter and asks it to load favourites, and the presenter answers through showSections. The
 * adapter must exist before that load, since showSections fills it; the click handler relies on
 * the presenter assigned just after setup.
 */
package com.evdenia.sections.favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.FavouritesPresenter;
import com.google.android.ads.FavouritesView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class FavouritesFragment extends BaseFragment implements FavouritesView {

    FavouritesAdapter adapter;
    @BindView(R.id.RecyclerView_favourites)
    SuperRecyclerView recyclerView;
    BaseActivity activity;
    FavouritesPresenter presenter;
    List<Section> sections = null;
    private boolean firstLoad = true;
    private final String tag = "FavouritesFragment";

    private void setupRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FavouritesAdapter(activity);
        adapter.setOnItemClickListener(new FavouritesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Section section, String screenTitle) {
                // Blocks repeated taps on the row before the presenter opens the section.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(itemView, 5);
                presenter.openSection(section, screenTitle);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * A null bundle is replaced by an empty one, so getArguments on this fragment does not return
     * null.
     */
    public static FavouritesFragment newInstance(Bundle bundle) {

        FavouritesFragment fragment = new FavouritesFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showSections(List<Section> sections) {
        activity.hideSnackbarDelayed();
        // A null or empty result keeps whatever items the adapter already had; a non-empty one
        // replaces them all.
        if (sections != null && sections.size() > 0) {
            adapter.clearItems();
            adapter.addItems(sections);
            adapter.attachRecyclerView(this.recyclerView);
        }
        // The refresh spinner stops in either case. The empty message appears only when the
        // adapter still has no items after this step.
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            this.activity.showEmptyMessage(this.recyclerView, "No favourite contents available.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourites, container, false);
        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        setupRecyclerView();
        this.presenter = new FavouritesPresenter(activity, AppComponent.getInstance(), FavouritesFragment.this);
        this.presenter.loadFavourites();
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, activity);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getScreenTitle() {
        return "My Favourites";
    }
}
