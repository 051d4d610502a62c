/*
 * Shows a menu's sections as a list with a search box in the toolbar, acting as the view side of a
 * SectionsPresenter. onCreateView binds the views, reads the arguments and builds the adapter. It
 * then creates the presenter and asks it to load; the presenter answers through onSectionsLoaded.
 * Row clicks and search text go from this fragment back to the presenter. Search visibility and
 * the screen title are decided from the app's data module each time they are asked for.
 */
package com.evdenia.home.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.google.android.ads.SectionsPresenter;
import com.google.android.ads.SectionsView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class SectionsFragment extends BaseFragment implements SectionsView {
    private final String tag = "SectionsFragment";
    BaseActivity activity;
    @BindView(R.id.RecyclerView_sections)
    SuperRecyclerView recyclerView;
    SectionsAdapter adapter;
    private SectionsPresenter presenter;
    private String screenTitle = null;
    private Menu menu = null;
    SearchView searchView;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new SectionsFragment();
        // A null bundle is replaced with an empty one, so readArguments can call getArguments
        // without a null check.
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionsAdapter(activity);
        // presenter is read when a row is clicked, so it only needs to be assigned before the
        // first click, not before this listener is built.
        adapter.setOnItemClickListener(new SectionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Section section) {
                presenter.onSectionClicked(view, section);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        this.screenTitle = arguments.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        this.menu = arguments.getParcelable("BUNDLE_KEY_MENU");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the host never calls onCreateOptionsMenu, and the search item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item is visible only when the SEARCH_BAR feature is enabled for the current
        // menu. The query listeners below are attached either way.
        searchItem.setVisible(
                AppComponent.getInstance().getAppConfig().isFeatureEnabled(
                        AppComponent.getInstance().getDataModule().getCurrentMenu(activity),
                        "SEARCH_BAR"
                )
        );
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change of text, including clearing the box, is forwarded so the list can
                // follow the query as it is typed. Returning true marks the event as handled.
                presenter.onSearchQuery(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit the box loses focus first, and then the same query is forwarded, just
                // as a text change would be.
                searchView.clearFocus();
                presenter.onSearchQuery(query);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_sections, container, false);
        activity = (BaseActivity) getActivity();
        // Binding must come before setupRecyclerView, which uses the recyclerView field that
        // binding fills. activity is set first because the layout manager and the adapter are
        // built with it.
        ButterKnife.bind(this, rootView);
        readArguments();
        setupRecyclerView();
        presenter = new SectionsPresenter(activity, menu, this);
        // Loading starts only once the adapter exists, since onSectionsLoaded writes into it.
        presenter.loadSections();
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, activity);
        return this.rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        // With exactly one item in the app (itemCount 1) the app's own title is used; with 3 items
        // the current menu's title is used instead.
        if (AppComponent.getInstance().getDataModule().getApp(activity).getItemCount().intValue() == 1) {
            return AppComponent.getInstance().getDataModule().getApp(activity).getTitle();
        }
        return AppComponent.getInstance().getDataModule().getCurrentMenu(activity).getTitle();
    }

    @Override
    public void onSectionsLoaded(List<Section> sectionList) {
        this.activity.hideSnackbarDelayed();
        // Old rows are cleared on every result, so a reload replaces the list rather than adding
        // to it. A null or empty result leaves the list empty.
        adapter.clearItems();
        if (sectionList != null && sectionList.size() > 0) {
            adapter.addItems(sectionList);
            adapter.attachRecyclerView(recyclerView);
        }
        // The pull-to-refresh spinner is stopped whether or not any sections arrived.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // An adapter that is still empty after the update gets the something-went-wrong message
        // shown over the list.
        if (adapter.getItemCount() == 0) {
            this.activity.showEmptyMessage(recyclerView, this.activity.getResources().getString(R.string.something_went_wrong));
        }
    }
}
