/*
 * Shows one StaticData item as formatted HTML text, with like, copy and share buttons and a native
 * ad below it. onCreateView inflates and binds the views, reads the section and item from the
 * arguments, wires the buttons and creates the controller. If the item already carries its
 * property map it is rendered at once. Otherwise the controller loads it and calls back
 * showStaticData, which stores the new item and renders it. selectedItem is shared by the
 * rendering code and all button handlers, so clicks always act on the latest loaded version.
 */
package com.evdenia.sections.staticdata.details;

import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ErrorDialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.StaticDataDetailController;
import com.google.android.ads.StaticDataDetailView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class StaticDataDetailFragment extends BaseFragment implements StaticDataDetailView {
    /**
     * These are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.TextView_quote) TextView TextView_quote;
    @BindView(R.id.addFavBtn) FloatingActionButton addFavBtn;
    @BindView(R.id.copyBtn) FloatingActionButton copyBtn;
    @BindView(R.id.shareBtn) FloatingActionButton shareBtn;

    private final String tag = StaticDataDetailFragment.class.getSimpleName();
    BaseActivity activity;
    private Section section = null;
    /**
     * True when the screen is opened from the favourites list. In that case the like button is
     * shown whatever the app config says.
     */
    private boolean isFavSection = false;
    private String screenTitle = null;
    private StaticData selectedItem = null;
    private StaticDataDetailController presenter;
    View rootView;

    /**
     * The bundle should hold the section under BUNDLE_KEY_CURRENT_SECTION, because onCreateView
     * reads its background image URL without a null check.
     */
    public static StaticDataDetailFragment newInstance(Bundle b) {
        StaticDataDetailFragment f = new StaticDataDetailFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on this fragment's option menu, so onCreateOptionsMenu and onOptionsItemSelected
        // get called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Both menu resources are inflated into the same menu, so the share entries and the common
        // app-link entries appear together.
        menuInflater.inflate(R.menu.optionmenu_share, menu);
        menuInflater.inflate(R.menu.optionmenu_app_links_common, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Assigned to rootView because setupButtons later looks up the ad container through that
        // field.
        rootView = layoutInflater.inflate(R.layout.fragment_staticdata_details, viewGroup, false);
        activity = (BaseActivity) getActivity();
        // Binding must happen before setupButtons, which sets listeners on the bound buttons.
        ButterKnife.bind(this, rootView);

        // Must run before setupButtons and the controller constructor, which both read section,
        // selectedItem and isFavSection.
        readArguments();

        setupButtons();
        // The fragment passes itself as the view, so the controller can call back showStaticData
        // and setFavourite.
        presenter = new StaticDataDetailController(activity, section, this, selectedItem);
        // An item that already carries its property map is shown at once; otherwise it is fetched
        // and shown when showStaticData() is called back.
        if(selectedItem != null && selectedItem.getPropertyMap() != null) {
            showQuote();
        } else {
            loadItem();
        }
        // Uses section without a null check, so a bundle that lacks the section makes this line
        // fail.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(rootView, activity, section.getBgImageUrl());
        return rootView;
    }

    public void readArguments() {
        Bundle b = getArguments();
        section = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        // If a key is absent, isFavSection falls back to false and screenTitle to an empty string.
        isFavSection = b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = b.getString("BUNDLE_KEY_SCREEN_TITLE", "");

        // Can be null. The text area then stays empty, and loadItem and every button handler do
        // nothing.
        selectedItem = b.getParcelable("BUNDLE_KEY_SELECTED_ITEM");
    }

    public void loadItem() {
        // With no item there is nothing to ask the controller for.
        if(selectedItem == null) return;

        presenter.loadDetail(selectedItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reload fetches the item again. Every item is still handed to the superclass afterwards.
        if (item.getItemId() == R.id.action_reload) {
            loadItem();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showStaticData(StaticData newItem) {
        activity.hideSnackbarDelayed();

        // Replaces the item so that later copy, share and like clicks use the loaded version
        // rather than the one from the arguments.
        this.selectedItem = newItem;
        showQuote();
    }

    @Override
    public void onDestroyView() {
        // An interstitial ad is requested every time this fragment's view is torn down, before the
        // superclass cleanup runs.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
        super.onDestroyView();
    }

    @Override
    public String getScreenTitle() {
        // Title priority is the item's title, then the title from the arguments, then the
        // section's title.
        if (selectedItem != null) {
            return selectedItem.getTitle();
        } else if(screenTitle != null) {
            return screenTitle;
        } else {
            return section.getTitle();
        }
    }

    private void showQuote() {
        // Without a property map the controller has nothing to build HTML from, so rendering is
        // skipped.
        if(selectedItem == null || selectedItem.getPropertyMap() == null) return;

        String html = presenter.getDetailHtml(selectedItem);
        // On API 24 and above, FROM_HTML_MODE_COMPACT is passed. Older devices only have the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView_quote.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            TextView_quote.setText(Html.fromHtml(html));
        }

        // The heart icon reflects the stored favourite state, which is looked up by the item's id.
        boolean isFav = presenter.isFavourite(selectedItem.getId());
        setFavourite(isFav);
    }

    @Override
    public void setFavourite(boolean isFav) {
        if(isFav) {
            addFavBtn.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            addFavBtn.setIcon(R.drawable.ic_action_favorite);
        }
    }

    private void setupButtons() {
        // The like button is hidden unless the screen came from the favourites list or the app
        // config enables likes for this section.
        if(isFavSection || AppComponent.getInstance().getAppConfig().isLikeEnabled(activity, section)){
            addFavBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(selectedItem != null) {
                        // The button is disabled for a short time before toggling, so repeated
                        // taps do not flip the favourite back and forth.
                        AppComponent.getInstance().getStorageModule().disableClickTemporarily(addFavBtn, 5);
                        presenter.toggleFavourite(selectedItem);

                        // This extra is what FavStaticDataListFragment checks in its result
                        // callback, so the favourites list reloads after a like is toggled here.
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                }
            });
        } else {
            addFavBtn.setVisibility(View.GONE);
        }

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedItem != null) {
                    AppComponent.getInstance().getStorageModule().disableClickTemporarily(copyBtn, 5);
                    // Copy takes the property-details HTML, while share further down uses plain
                    // text.
                    String tempHtml = presenter.getPropertyDetailsHtml(selectedItem);
                    AppComponent.getInstance().getAnalytics().logEvent(activity, "StaticData->copy", tempHtml);
                    ErrorDialogs.copyTextWithTinyUrl(activity, tempHtml);
                }
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedItem != null) {
                    AppComponent.getInstance().getStorageModule().disableClickTemporarily(shareBtn, 5);

                    // The same plain text is logged to analytics and handed to the controller for
                    // sharing.
                    String tempHtml = presenter.getPlainText(selectedItem);
                    AppComponent.getInstance().getAnalytics().logEvent(activity, "StaticData->share", tempHtml);
                    presenter.shareStaticData(selectedItem, tempHtml);
                }
            }
        });

        // Ad id comes from the item's hash, or 10002 when there is no item yet. Set up at view
        // creation, so a later showStaticData() does not change it.
        int nativeAdId = (selectedItem != null) ? selectedItem.hashCode() : 10002;
        LinearLayout adViewContainer = (LinearLayout) rootView.findViewById(R.id.LinearLayout_adViewContainer);
        AppComponent.getInstance().getAdsModule().fillNativeAdView(activity, adViewContainer, nativeAdId, AdsModule.NativeAdSize.MEDIUM);
    }
}
