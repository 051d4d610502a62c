/*
 * Shows the user's favourite HTML pages in a swipe-to-refresh list that can span sections.
 * onCreateView binds the views, reads the screen title, builds a presenter with no section and its
 * last flag set to true, attaches the adapter and starts a load. The presenter reports back
 * through showPages, which replaces the rows and turns the spinner off. A tapped page has its
 * section looked up from the page's section uuid before the presenter opens it. An activity result
 * callback reloads the list when a returning screen asks for it.
 */
package com.evdenia.sections.htmlpage.list;

import androidx.activity.result.ActivityResult;
import com.google.android.ads.BaseFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.HtmlPageListPresenter;
import com.google.android.ads.AppComponent;
import com.google.android.ads.HtmlPageListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class FavHtmlPageListFragment extends BaseFragment implements HtmlPageListView {

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    private final String tag = "FavHtmlPageListFragment";

    com.google.android.ads.BaseActivity activity;

    private HtmlPageListPresenter presenter = null;

    private HtmlPageListCursorAdapter adapter = null;

    private String screenTitle = null;

    /**
     * The bundle must not be null, because onCreateView reads the screen title from it without a
     * null check.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavHtmlPageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call this only after activity is set and the views are bound, since both the layout manager
     * and the adapter are built from activity.
     */
    private void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HtmlPageListCursorAdapter(activity, true);
        adapter.setOnItemClickListener(new HtmlPageListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, HtmlTemplatePage htmlTemplatePage) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                // The presenter was built with a null section, so each tapped page's own section
                // is resolved from its section uuid before it is opened.
                Section section = AppComponent.getInstance().getDataModule().getCurrentSection(activity, htmlTemplatePage.getSectionUuid());
                presenter.openPage(section, htmlTemplatePage);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The spinner is switched on here and stays on until the presenter calls showPages.
     */
    public void refresh(boolean forceRefresh) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadFavourites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        // activity has to be assigned before the presenter, the adapter and the callback below use
        // it.
        activity = (com.google.android.ads.BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        final Bundle arguments = getArguments();
        // When the key is absent, the title falls back to "Pages".
        screenTitle = arguments.getString("BUNDLE_KEY_SCREEN_TITLE", "Pages");
        // No section is passed because the favourites are not tied to one section; the true flag
        // is what separates this from the per-section list.
        presenter = new HtmlPageListPresenter(activity, null, this, true);
        setupAdapter();
        refresh(false);

        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, activity);
        // Reload the list when a returning screen reports a change to the liked pages
        activity.setResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Results other than RESULT_OK, and OK results without data or without the refresh
                // extra set to true, leave the list as it is.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() == null) {
                        return;
                    }
                    Intent intent = result.getData();
                    if (intent.getBooleanExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", false)) {
                        refresh(false);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public void showPages(List<HtmlTemplatePage> pageList) {
        activity.hideSnackbarDelayed();
        // Clearing first means a null or empty result leaves no rows, not the previous ones.
        adapter.clearItems();
        if (pageList != null && pageList.size() > 0) {
            adapter.addItems(pageList);
            adapter.attachRecyclerView(recyclerView);
        } else {
            // With nothing to add, this notify is what makes the cleared rows disappear from the
            // screen.
            adapter.notifyDataSetChanged();
        }
        // For example, an empty favourites list gives a count of 0 and shows the "not found"
        // message.
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.fav_htmltemplatepages_list_content_not_found));
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
