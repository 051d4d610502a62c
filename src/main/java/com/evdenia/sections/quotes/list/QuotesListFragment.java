/*
 * Shows one section's quotes as cards in a pull-to-refresh list, with actions to like, share, copy
 * and share as image. onCreateView reads the arguments, builds the presenter, sets up the adapter
 * and its action listener, and starts the first load; the presenter calls back through showQuotes
 * with the rows and through updateLikeState after a like changes. When the section enables search,
 * the options menu sends every query to the presenter and closing it reloads the full list.
 */
package com.evdenia.sections.quotes.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.QuotesListPresenter;
import com.google.android.ads.QuotesListView;
import com.google.android.ads.Router;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

/**
 * Lists the quotes of the section given in the arguments as cards to like, copy and share; a
 * search menu shows when the section enables SEARCH_BAR.
 */
public class QuotesListFragment extends BaseFragment implements QuotesListView {
    private static final String TAG = "QuotesListFragment";

    SuperRecyclerView recyclerView;
    SearchView searchView;
    /**
     * The hosting activity, set in onCreateView and used by every action and by the empty message.
     */
    BaseActivity host;
    private QuotesListPresenter presenter = null;
    private QuotesListAdapter adapter = null;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new QuotesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        // Whether the like button is offered is decided once from the app config, for this section
        // and host, when the adapter is created.
        adapter = new QuotesListAdapter(host, true, AppComponent.getInstance().getAppConfig().isLikeEnabled(host, section));
        adapter.setListener(new QuotesListAdapter.ItemActionListener() {
            @Override
            public void onAddFavorite(View btn, Quote quote, int position) {
                // Each action first passes its button and the number 5 to the storage module's
                // disableClickTemporarily.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn, 5);
                // The row position goes along so the presenter can report back through
                // updateLikeState for that row only.
                presenter.toggleFavorite(quote, position);
            }

            @Override
            public void onShare(View btn, Quote quote) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn, 5);
                // The share is logged with the quote's uuid before the presenter shares it as
                // text.
                AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->share", "Id=" + quote.getUuid());
                presenter.shareAsText(quote);
            }

            @Override
            public void onCopy(View btn, Quote quote) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn, 5);
                // The content is passed as stored, while share as image below converts it from
                // HTML first.
                ErrorDialogs.copyTextWithTinyUrl(host, quote.getContent());
            }

            @Override
            public void onShareAsImage(View btn, Quote quote, TextView tv) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn, 5);
                AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->share as image", "Id=" + quote.getUuid());
                // As in the liked list, the quote's plain text opens in the text editor.
                Router.getInstance().openTextEditor(host, section, ErrorDialogs.htmlToSpanned(quote.getContent()).toString(), null);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void readArguments() {
        Bundle args = getArguments();
        // Same keys and defaults as the contact list: an empty title and a false favourites flag
        // when absent.
        section = args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    public void refresh(boolean async) {
        // The spinner stays on until showQuotes switches it off.
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadQuotes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_search, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // The search item is inflated every time but shown, with listeners, only when SEARCH_BAR
        // is enabled for this section.
        if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "SEARCH_BAR")) {
            searchMenu.setVisible(true);
            searchView = (SearchView) searchMenu.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search reloads all quotes of the section; returning false keeps
                    // SearchView's usual close handling.
                    refresh(false);
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Every change in the text runs a search, so results follow typing.
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // On submit the field drops focus before the same search runs.
                    searchView.clearFocus();
                    presenter.search(query);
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
        View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        host = (BaseActivity) getActivity();
        recyclerView = view.findViewById(R.id.RecyclerView_quotes);
        readArguments();
        // The section must be read before the presenter is built, and the adapter must exist
        // before refresh, since results are shown through it.
        presenter = new QuotesListPresenter(host, section, this, isFavSection);
        setupRecycler();
        refresh(false);
        // The background comes from the section's image URL and is applied to the root view.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(view, host, section.getBgImageUrl());
        return view;
    }

    /**
     * Each load replaces the rows, so a search result stands alone.
     */
    @Override
    public void showQuotes(List<Quote> list) {
        host.hideSnackbarDelayed();
        // A null list leaves the current rows in place; the spinner stops either way.
        if (list != null) {
            adapter.clearItems();
            adapter.addItems(list);
            adapter.attachRecyclerView(recyclerView);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // The generic error text shows whenever the adapter reports no items.
        if (adapter.getItemCount() == 0) {
            host.showEmptyMessage(recyclerView, host.getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void updateLikeState(boolean isLiked, int position) {
        // Only the row at the given position is redrawn, so the like button shows whatever that
        // row's item now holds.
        adapter.notifyItemChanged(position);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }
}
