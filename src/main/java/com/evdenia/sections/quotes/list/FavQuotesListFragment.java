/*
 * Lists the user's liked quotes with favorite buttons and ads enabled in the adapter. The
 * presenter is built without a section, loads the quotes and delivers them to showQuotes, which
 * rebuilds the adapter's contents. Toggling a like, or hearing back that the like state changed,
 * reloads the whole list. Share as image opens the text editor with the quote's plain text rather
 * than capturing the row.
 */
package com.evdenia.sections.quotes.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class FavQuotesListFragment extends BaseFragment implements QuotesListView {
    private static final String TAG = "FavQuotesListFragment";

    /**
     * Filled by ButterKnife in onCreateView; setupRecycler and refresh must run after that.
     */
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    private String title = null;
    private QuotesListPresenter presenter = null;
    BaseActivity host;
    private QuotesListAdapter adapter = null;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new FavQuotesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter gets ads and favorite buttons enabled. Each callback first disables the tapped
     * button for 5 units through the storage module, to block repeat taps.
     */
    private void setupRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QuotesListAdapter(host, true, true);
        adapter.setListener(new QuotesListAdapter.ItemActionListener() {
            @Override
            public void onAddFavorite(View btn, Quote quote, int i) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn,5);
                presenter.toggleFavorite(quote, i);
                // Reloads straight after the toggle so an unliked quote drops off this list.
                FavQuotesListFragment.this.refresh(false);
            }

            @Override
            public void onShare(View btn, Quote quote) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn,5);
                AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->share", "Id=" + quote.getUuid());
                presenter.shareAsText(quote);
            }

            @Override
            public void onCopy(View btn, Quote quote) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn,5);
                ErrorDialogs.copyTextWithTinyUrl(host, quote.getContent());
            }

            @Override
            public void onShareAsImage(View btn, Quote quote, TextView tv) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(btn,5);
                AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->share as image", "Id=" + quote.getUuid());
                // The presenter has no section here, so the section is looked up from the quote's
                // own section id.
                Section section = AppComponent.getInstance().getDataModule().getCurrentSection(host,quote.getSectionUuid());
                Router router = Router.getInstance();
                // The quote's HTML is turned into plain text before it is handed to the editor.
                router.openTextEditor(host, section, ErrorDialogs.htmlToSpanned(quote.getContent()).toString(), null);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Turns the spinner on before loading; showQuotes turns it off.
     */
    public void refresh(boolean async) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadQuotes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        host = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Arguments must be non-null. The title (the Router's "Liked Quotes") defaults to "Quotes".
        title = args.getString("BUNDLE_KEY_SCREEN_TITLE", "Quotes");
        // A null section and true build the presenter for this liked-quotes list.
        this.presenter = new QuotesListPresenter(host, null, this, true);
        // The adapter must exist before refresh, because showQuotes writes into it.
        setupRecycler();
        refresh(false);
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(view, host);
        return view;
    }

    @Override
    public void showQuotes(List<Quote> list) {
        host.hideSnackbarDelayed();
        // A null or empty list just clears the adapter, so old rows never stay.
        if (list != null && list.size() > 0) {
            adapter.clearItems();
            adapter.addItems(list);
        } else {
            adapter.clearItems();
        }
        // The adapter is attached to the recycler again on every load.
        adapter.attachRecyclerView(recyclerView);
        adapter.notifyDataSetChanged();
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // Checked after the update, so the empty message shows for a null list, an empty list, or
        // one that leaves no items.
        if (adapter.getItemCount() == 0) {
            host.showEmptyMessage(recyclerView, host.getResources().getString(R.string.fav_quote_list_content_not_found));
        }
    }

    /**
     * Both arguments are ignored; the whole list is reloaded instead.
     */
    @Override
    public void updateLikeState(boolean isLiked, int position) {
        refresh(false);
    }

    @Override
    public String getScreenTitle() {
        return title;
    }
}
