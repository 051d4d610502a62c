/*
 * Shows the user's favourite stories in a swipe-to-refresh list. onCreateView inflates the layout,
 * binds views, reads the title argument and builds a presenter with a null section and a true
 * flag. It then wires the adapter and starts a load. The presenter answers through
 * onStoriesLoaded, which replaces the adapter contents, stops the spinner and shows a not-found
 * message when nothing is left. A result callback stored on the host activity reloads the list
 * when a returning screen asks for it.
 */
package com.evdenia.sections.stories.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseFragment;
import androidx.activity.result.ActivityResult;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.StoriesListView;
import com.google.android.ads.StoriesPresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class FavStoriesListFragment extends BaseFragment implements StoriesListView {
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    StoriesListCursorAdapter storiesAdapter;
    BaseActivity activity;
    private final String logTag = FavStoriesListFragment.class.getSimpleName();
    private StoriesPresenter presenter;
    /**
     * Filled from the arguments in onCreateView, falling back to "Stories"; it stays null before
     * that runs.
     */
    private String screenTitle = null;
    View rootView;

    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new FavStoriesListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Needs activity and presenter already set, so onCreateView calls this only after both are
     * assigned.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        storiesAdapter = new StoriesListCursorAdapter(activity, true);
        storiesAdapter.setOnItemClickListener(new StoriesListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final Story story) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(v, 5);
                // Favourites can come from different sections, so each tapped story's section is
                // looked up from its uuid instead of a fixed fragment section.
                Section section = AppComponent.getInstance().getDataModule().getCurrentSection(activity, story.getSectionUuid());
                presenter.openStory(section, story);
            }

        });
        recyclerView.setAdapter(storiesAdapter);
    }

    /**
     * Turns the pull-to-refresh spinner on; onStoriesLoaded turns it off once the presenter
     * reports back.
     */
    public void refreshStories(boolean showProgress) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadFavoriteStories();
    }

    @Override
    public void onStoriesLoaded(List<Story> stories) {
        activity.hideSnackbarDelayed();
        // Both branches clear first, so a null or empty result leaves the adapter empty rather
        // than keeping stale rows.
        if (stories != null && stories.size() > 0) {
            storiesAdapter.clearItems();
            storiesAdapter.addItems(stories);
        } else {
            storiesAdapter.clearItems();
        }
        // Attach and notify run in both branches, so a list that was just cleared is redrawn too.
        storiesAdapter.attachRecyclerView(recyclerView);
        storiesAdapter.notifyDataSetChanged();
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        if (storiesAdapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.fav_story_list_content_not_found));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stories_list, container, false);
        // The host must be a BaseActivity or the cast throws; it is assigned first because the
        // presenter and adapter both take it.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        // Arguments must be non-null here, as newInstance sets them.
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE", "Stories");
        // The fourth argument is the slot where StoriesListFragment passes its isFavSection flag.
        presenter = new StoriesPresenter(activity, null, this, true);
        setupRecyclerView();
        // Starts loading at once, which requires the presenter and adapter created just above.
        refreshStories(false);
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, activity);

        activity.setResultCallback(new com.evdenia.base.BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Reloads only when the result is RESULT_OK, carries data, and sets
                // BUNDLE_KEY_REFRESH_FAV_PAGE to true; any other result leaves the list as it is.
                if (result.getResultCode() == Activity.RESULT_OK && (result.getData() != null)) {
                    if (result.getData().getBooleanExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", false)) {
                        refreshStories(false);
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
}
