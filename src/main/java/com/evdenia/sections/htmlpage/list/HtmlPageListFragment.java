/*
 * Lists the HTML pages of one section that arrives in the fragment's arguments, with an optional
 * search bar in the options menu. onCreateView binds the views, reads the section, the favourites
 * flag and the title, builds a presenter for that section, attaches the adapter, starts a load and
 * applies the section's background image. Presenter results come back through showPages. When the
 * section has the search feature turned on, each query change or submit goes to presenter.search,
 * and closing the search view reloads the full list. A tapped page is opened through the presenter
 * using this fragment's section.
 */
package com.evdenia.sections.htmlpage.list;

import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;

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

import com.google.android.ads.HtmlPageListPresenter;
import com.google.android.ads.AppComponent;
import com.google.android.ads.HtmlPageListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class HtmlPageListFragment extends BaseFragment implements HtmlPageListView {
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    private final String tag = "HtmlPageListFragment";

    SearchView searchView;
    BaseActivity activity;
    private HtmlPageListPresenter presenter = null;

    private HtmlPageListCursorAdapter adapter = null;
    private Section section = null;
    private boolean favSection = false;
    private String screenTitle = null;


    /**
     * The bundle must carry a section under BUNDLE_KEY_CURRENT_SECTION, because onCreateView reads
     * its background image URL straight away.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new HtmlPageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HtmlPageListCursorAdapter(activity, true);
        adapter.setOnItemClickListener(new HtmlPageListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, HtmlTemplatePage htmlTemplatePage) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                // Every page here belongs to the one section held by the fragment, so no per-page
                // lookup is needed, unlike the favourites list.
                presenter.openPage(section, htmlTemplatePage);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * This must run before the presenter is built and before the menu is created, since both read
     * section.
     */
    public void readArguments() {
        final Bundle arguments = getArguments();
        // A missing key leaves section null, which then fails in onCreateView when
        // section.getBgImageUrl() is called.
        section = arguments.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        favSection = arguments.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = arguments.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    public void refresh(boolean forceRefresh) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        // The spinner is turned off again in showPages.
        presenter.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not receive onCreateOptionsMenu, so the search item
        // would never be set up.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.optionmenu_search, menu);
        menuInflater.inflate(R.menu.optionmenu_app_links_common, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search item is visible only when the SEARCH_BAR feature is enabled for this section;
        // otherwise it is hidden and no listeners are attached.
        if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "SEARCH_BAR")) {
            item.setVisible(true);
            searchView = (SearchView) item.getActionView();
            searchView.setIconifiedByDefault(true);

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search reloads the unfiltered list, and returning false lets
                    // SearchView carry out its default close behaviour.
                    refresh(false);
                    return false;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String query) {
                    // A search is sent to the presenter on every text change, so the list filters
                    // as the user types.
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Clearing focus on submit hides the keyboard while the results stay on
                    // screen.
                    searchView.clearFocus();
                    presenter.search(newText);
                    return true;
                }

            });
        } else {
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        readArguments();
        // The false flag, unlike the true passed by the favourites fragment, makes this a
        // per-section list.
        presenter = new HtmlPageListPresenter(activity, section, this, false);
        setupAdapter();
        refresh(false);

        // The background comes from the section's own image URL, whereas the favourites screen
        // uses the default background.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(rootView, activity, section.getBgImageUrl());

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public void showPages(List<HtmlTemplatePage> pageList) {
        activity.hideSnackbarDelayed();
        // A null result keeps the previous rows on screen; a list replaces them.
        if (pageList != null) {
            adapter.clearItems();
            adapter.addItems(pageList);
            adapter.attachRecyclerView(recyclerView);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // An empty list here is shown as an error message, not as a "no content" message.
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }
}
