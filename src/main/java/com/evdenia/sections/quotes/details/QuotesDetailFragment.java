/*
 * Shows one quote as text over a gradient, with menu actions to like it, share it as text or as an
 * image, and copy it. onCreateView reads the arguments first and then builds the presenter from
 * them. A quote passed in is bound at once. Without one, the presenter is asked to fetch it, and
 * the result comes back through onQuoteLoaded. Pulling to refresh repeats the fetch. The like icon
 * can only change once the menu exists, so bindQuote and onCreateOptionsMenu both apply it,
 * whichever runs first.
 */
package com.evdenia.sections.quotes.details;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fxn.ariana.GradientAngle;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.FileShareUtils;
import com.google.android.ads.GradientUtils;
import com.google.android.ads.QuotesDetailPresenter;
import com.google.android.ads.QuotesDetailView;
import com.google.android.ads.SharePayload;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;

import java.io.File;

public class QuotesDetailFragment extends BaseFragment implements QuotesDetailView {
    /**
     * Tag for the error logs written when sharing as an image fails.
     */
    private static final String TAG = "QuotesDetailFragment";
    @BindView(R.id.TextView_quote)
    TextView TextView_quote;

    /**
     * Set in onCreateView; every later use of host relies on that having run.
     */
    BaseActivity host;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;
    private Quote quote = null;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    public static QuotesDetailFragment newInstance(Bundle bundle) {
        QuotesDetailFragment detailFragment = new QuotesDetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    /**
     * The swipe spinner started here is stopped in onQuoteLoaded.
     */
    private void setupRefresh() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuote(true);
            }
        });
    }


    /**
     * With a null quote nothing is bound. Position 0 is passed because this screen holds a single
     * quote.
     */
    private void bindQuote() {
        if (quote != null) {
            TextView_quote.setBackground(GradientUtils.createGradient(ErrorDialogs.getGradientColors(host), GradientAngle.LEFT_BOTTOM_TO_RIGHT_TOP));
            TextView_quote.setText(ErrorDialogs.htmlToSpanned(quote.getContent()));
            this.updateLikeState(quote.isLiked(), 0);
        }
    }

    /**
     * getArguments must not be null. A missing quote key leaves quote null, which makes
     * onCreateView fetch it.
     */
    public void readArguments() {
        Bundle bundle = this.getArguments();
        this.section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        this.isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        this.screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        this.quote = (Quote) bundle.getParcelable("BUNDLE_KEY_QUOTE");
    }

    /**
     * Only asks the presenter to fetch; the quote arrives later through onQuoteLoaded.
     */
    public void loadQuote(boolean async) {
        presenter.fetchQuote();
    }

    /**
     * Null until onCreateView, so refresh and menu actions depend on the view having been created.
     */
    private QuotesDetailPresenter presenter;

    public QuotesDetailFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Null until onCreateOptionsMenu runs; updateLikeState returns early until then.
     */
    MenuItem likeMenuItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources are inflated into the same Menu, so their items appear together.
        inflater.inflate(R.menu.optionmenu_like_share_sharetext_copytext, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);
        likeMenuItem = menu.findItem(R.id.action_like);
        // The like item is hidden when the app config turns liking off for this host and section.
        if (!AppComponent.getInstance().getAppConfig().isLikeEnabled(host, section)) {
            likeMenuItem.setVisible(false);
        }
        // The quote may have been bound before the menu existed, so the like icon is set again
        // here.
        if (quote != null) {
            this.updateLikeState(quote.isLiked(), 0);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_details, container, false);
        // The hosting activity must be a BaseActivity, otherwise this cast throws.
        host = (BaseActivity) getActivity();
        // Binding comes before setupRefresh and bindQuote because both use the bound views.
        ButterKnife.bind(this, view);
        readArguments();
        setupRefresh();
        // Built after readArguments so that the presenter gets the section and quote from the
        // arguments.
        this.presenter = new QuotesDetailPresenter(host, section, this, quote);
        if (this.quote != null) {
            bindQuote();
        } else {
            loadQuote(false);
        }
        return view;
    }

    @Override
    public void onQuoteLoaded(Quote item) {
        // Ends both the loading snackbar and the swipe spinner, so a load started from either is
        // closed here.
        host.hideSnackbarDelayed();
        swipeContainer.setRefreshing(false);
        this.quote = item;
        bindQuote();
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onStop() {
        // An interstitial ad is requested each time the fragment stops, before the base class
        // stops.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(host, null);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Each action does nothing while quote is null; every branch then falls through to the
        // base handler.
        if (menuItem.getItemId() == R.id.action_share_as_text) {
            if (quote != null) {
                AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->share as text", "Id=" + quote.getUuid());
                presenter.shareAsText(quote);
            }
        } else if (menuItem.getItemId() == R.id.action_share_as_image) {
            if (quote != null) {
                // Posting runs the capture later on the UI thread from the view's queue, after
                // this click handler has returned.
                TextView_quote.post(new Runnable() {
                    // Shares only a file that exists. A null Uri is skipped without a log; a
                    // missing file is logged instead.
                    private void shareFile(File file) {
                        if (file != null && file.exists()) {
                            Uri uri = FileShareUtils.getUri(host, file);
                            if (uri != null) {
                                SharePayload shareContent = new SharePayload("Share Quote As Image",
                                        "Quote", null, uri.toString(), "image/*", null, null);
                                AppComponent.getInstance().getStorageModule().shareContent(host, shareContent);
                            }
                        } else {
                            AppComponent.getInstance().getLogger().logError(TAG, "Share Quote As Image: created Uri from file is null");
                        }
                    }

                    @Override
                    public void run() {
                        AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->share as image", "Id=" + quote.getUuid());
                        // The loading snackbar shows before the capture and hides once the file
                        // is saved.
                        host.showLoadingSnackbar(Gravity.CENTER_VERTICAL);
                        Bitmap bitmap = AppComponent.getInstance().getStorageModule().captureView(host,TextView_quote);
                        if (bitmap != null) {
                            // The save completes through this callback; the snackbar is hidden
                            // there, before sharing, so it stays up for the whole capture and
                            // save.
                            AppComponent.getInstance().getStorageModule().saveBitmap(host, AppComponent.getInstance().getStorageModule().createTempFileName(), bitmap, file -> {
                                host.hideSnackbarDelayed();
                                shareFile(file);
                            });
                        } else {
                            AppComponent.getInstance().getLogger().logError(TAG, "Share Quote As Image: Created bitmap from view is null");
                        }
                    }
                });
            }
        } else if (menuItem.getItemId() == R.id.action_copy) {
            if (quote != null) {
                AppComponent.getInstance().getAnalytics().logEvent(host, "Quotes->copy", "Id=" + quote.getUuid());
                ErrorDialogs.copyTextWithTinyUrl(host, quote.getContent());
            }
        } else if (menuItem.getItemId() == R.id.action_like) {
            if (quote != null) {
                // Position 0 matches the single quote; the presenter reports back through
                // updateLikeState.
                presenter.toggleFavorite(quote,0);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The position is not used here, because this screen has one like item.
     */
    @Override
    public void updateLikeState(boolean isLiked, int position) {
        if (likeMenuItem == null) {
            return;
        }
        likeMenuItem.setIcon(isLiked ?
                R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite);
    }
}
