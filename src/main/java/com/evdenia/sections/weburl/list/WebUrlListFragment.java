package com.evdenia.sections.weburl.list;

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
import com.google.android.ads.WebUrlListPresenter;
import com.google.android.ads.WebUrlListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

/**
 * Lists the web links of one section, with an optional search box. onCreateView reads the
 * arguments and creates a presenter for the section and favourites flag. It also sets up the
 * adapter, starts loading and applies the section's background image. showItems puts results into
 * the list. When the section enables search, query text goes to presenter.search and closing the
 * box reloads the full list.
 */
public class WebUrlListFragment extends BaseFragment implements WebUrlListView {

    private final String TAG = "WebUrlListFragment";
    /**
     * Set only when the section has the search feature enabled; otherwise it stays null.
     */
    SearchView searchView;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    private WebUrlListPresenter presenter = null;
    private WebUrlListCursorAdapter adapter = null;
    /**
     * Must be present in the arguments, because onCreateView reads its background image URL
     * without a null check.
     */
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;

    BaseActivity activity;

    public static Fragment newInstance(Bundle b) {
        Fragment fragment = new WebUrlListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);// set Vertical Layout manager
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WebUrlListCursorAdapter(this.activity, true);

        adapter.setOnItemClickListener(new WebUrlListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final WebUrl webUrl) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                // Every link is opened with this fragment's section.
                presenter.openWebUrl(section, webUrl);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Missing keys give a null section, a false isFavSection, and an empty title when the title
     * key is absent or null.
     */
    public void readArguments() {
        Bundle b = this.getArguments();
        section = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = b.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    public void loadData(boolean isRefreshFlag) {
        this.recyclerView.getSwipeToRefresh().setRefreshing(true);
        this.presenter.load();
    }

    /**
     * A null list leaves the adapter's current rows in place, so only the spinner stops. An empty
     * list clears the rows and shows the "something went wrong" message, because the count is then
     * zero.
     */
    @Override
    public void showItems(List<WebUrl> items) {
        this.activity.hideSnackbarDelayed();
        if (items != null) {
            this.adapter.clearItems();
            this.adapter.addItems(items);
            this.adapter.attachRecyclerView(recyclerView);
        }

        this.recyclerView.getSwipeToRefresh().setRefreshing(false);

        if (this.adapter.getItemCount() == 0) {
            this.activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.optionmenu_search, menu);
        menuInflater.inflate(R.menu.optionmenu_app_links_common, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Search appears only for sections whose config enables "SEARCH_BAR".
        if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(this.section, "SEARCH_BAR")) {
            searchMenuItem.setVisible(true);
            searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setIconifiedByDefault(true);

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    loadData(false);
                    return false;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Clearing focus hides the keyboard. Returning true marks the submit as
                    // handled.
                    searchView.clearFocus();
                    presenter.search(query);
                    return true;
                }
            });
        } else {
            searchMenuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        this.activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);

        readArguments();
        this.presenter = new WebUrlListPresenter(this.activity, this.section, this, this.isFavSection);
        setupAdapter();
        loadData(false);

        AppComponent.getInstance().getAppConfig().applyBackgroundImage(view, this.activity, this.section.getBgImageUrl());

        return view;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }
}
