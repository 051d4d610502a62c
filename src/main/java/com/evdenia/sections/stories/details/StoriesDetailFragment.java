/*
 * Shows one Story's HTML content in a WebView, with like, share and refresh actions in the options
 * menu. onCreateView reads the section and story from the arguments, builds the presenter with
 * both, asks it to load the story and renders whatever content is already present. onStoryLoaded
 * replaces the story and renders again. Liking flips the story's flag, updates the menu icon,
 * stores the story through the data module and sets a RESULT_OK with a refresh extra for the
 * caller. Tearing down the view requests an interstitial ad.
 */
package com.evdenia.sections.stories.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.StoriesPresenter;
import com.google.android.ads.StoriesView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happysundaygreetings.R;

public class StoriesDetailFragment extends BaseFragment implements StoriesView {
    private final String TAG = StoriesDetailFragment.class.getSimpleName();

    /**
     * Host activity, set in onCreateView.
     */
    BaseActivity activity;

    private StoriesPresenter presenter;

    /**
     * Starts as the story from the arguments and is replaced by onStoryLoaded; while null, menu
     * actions are passed straight to the superclass.
     */
    private Story story;
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;

    @BindView(R.id.webview)
    WebView webview;

    View rootView;

    /**
     * Set in onCreateOptionsMenu; updateLikeIcon dereferences it, so the menu must exist first.
     */
    MenuItem likeMenuItem;
    //region [ Constructor section ]
    //------------------------------------------------------------------------
    public StoriesDetailFragment() {
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StoriesDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion-------------------------------------------------------------

    //region [ Overrides Section ]
    //------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the like, share and refresh menu is created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stories_details, container, false);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this,rootView);

        // Must run before the presenter is built, since the presenter takes the section and story
        // read here.
        readArguments();

        presenter = new StoriesPresenter(activity, section, this, story);

        // The flag is true only when the bundled story has no content; either way loadDetails asks
        // the presenter to load the story.
        if(story != null && story.getContent() != null && story.getContent().length() > 0){
            loadDetails(false);
        }else {
            loadDetails(true);
        }
        // Renders bundled content at once; with no content this does nothing and onStoryLoaded
        // renders later.
        showContent();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Asks for an interstitial ad when the view is torn down.
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_like_share_refresh, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);
        likeMenuItem = menu.findItem(R.id.menu_item_like);

        // With LIKES disabled the item is hidden, but its icon is still set below.
        if (!AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "LIKES")){
            likeMenuItem.setVisible(false);
        }

        // The icon starts from the current story's liked flag; a null story shows it as not liked.
        updateLikeIcon(story != null && story.isLiked());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (story == null) {
            return super.onOptionsItemSelected(item);
        }
        if (item.getItemId() == R.id.menu_item_share) {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Story->share", "Id=" + story.getUuid());
            presenter.shareStory(story);
        } else if (item.getItemId() == R.id.menu_item_refresh){
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Story->reload details", "ID=" + story.getUuid());
            // Refresh runs the same loadStory request as the first load.
            loadDetails(true);
        } else if (item.getItemId() == R.id.menu_item_like){
            toggleLike(story);

            // Ask the favourites page to refresh when the user returns from this screen
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
            // Set on every toggle, so even liking and unliking again still asks the caller to
            // refresh.
            activity.setResult(Activity.RESULT_OK, intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStoryLoaded(Story selectedStory) {
        activity.hideSnackbarDelayed();
        story = selectedStory;
        showContent();
    }
    //endregion-------------------------------------------------------------

    //region [ Methods Section ]
    //------------------------------------------------------------------------
    /**
     * Read current section and fav section indicator from Params Bundle
     */
    public void readArguments(){
        Bundle args = getArguments();
        section = (Section)args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE", "");
        // Optional; a missing story leaves this null and the title falls back to screenTitle.
        story = (Story)args.getParcelable("BUNDLE_KEY_STORY");
    }

    /**
     * Load the Story object into UI components
     */
    public void loadDetails(final boolean isRefreshAttempt){
        presenter.loadStory();
    }

    /**
     * Toggle story into favourite
     * @param story Story which need to be favourite or unfavourite
     */
    private void toggleLike(final Story story){
        // Flips the flag on the same Story object the fragment holds, so the menu and later
        // toggles see the new value.
        if(story.isLiked())
            story.setLiked(false);
        else
            story.setLiked(true);

        updateLikeIcon(story.isLiked());

        // The icon changes before this asynchronous write of the story.
        AppComponent.getInstance().getDataModule().updateStoryAsync(activity, story);

        // The "%s" template is filled with the add or remove text below.
        String msg = "%s";
        if(story.isLiked()){
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Story->add in fav", "Id=" + story.getUuid());
            msg = String.format(msg, "Added in your favourites.");
        }else{
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Story->remove from fav", "Id=" + story.getUuid());
            msg = String.format(msg, "Removed from your favourites.");
        }
        activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, msg);
    }

    private void showContent(){
        renderContent();
    }

    /**
     * Render the story html content into webview
     */
    private void renderContent(){
        // Empty or missing content leaves the WebView showing what it already had.
        if(story != null && story.getContent() != null && story.getContent().length() > 0) {
            String htmlContent = "<HTML><body>" + story.getContent() + "</body></HTML>";
            // The content is wrapped in a minimal HTML body and loaded with no base URL as UTF-8
            // HTML.
            webview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    /**
     * Update the like icon in options menu in title bar
     * @param isLiked This story has been marked favourite by user
     */
    private void updateLikeIcon(final boolean isLiked){
        // Requires likeMenuItem, so it can only run after onCreateOptionsMenu.
        if(isLiked)
            likeMenuItem.setIcon(R.drawable.ic_action_favorite_liked);
        else
            likeMenuItem.setIcon(R.drawable.ic_action_favorite);
    }

    @Override
    public String getScreenTitle() {
        // A loaded story's title wins over the title from the arguments.
        if(story != null)
            return story.getTitle();
        return screenTitle;
    }

    //endregion-------------------------------------------------------------
}
