/*
 * Serves two screens from two constructors: the list constructor sets listView and isFav, the
 * detail constructor sets view and story, so list methods need the first and loadStory needs the
 * second. Stories come from the store through AsyncTaskRunner, with a download when a section has
 * none stored or a stored story has no content.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.Story;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Serves the story list (a section's stories, or the liked ones) and the story detail, whose
 * content is downloaded when the stored story has none.
 */
public class StoriesPresenter extends BaseController {
    private final String tag = "StoriesPresenter";
    BaseActivity activity;
    Section section;
    StoriesListView listView;
    StoriesView view;
    /**
     * Set only by the list constructor and forwarded to Router by openStory; the detail
     * constructor leaves it false.
     */
    boolean isFav;
    /**
     * The detail's story; loadStory swaps in the stored copy when it has content, and a download
     * writes its content here.
     */
    Story story;

    public StoriesPresenter(BaseActivity activity, Section section, StoriesListView listView, boolean isFav) {
        super(activity, false);
        this.activity = activity;
        this.section = section;
        this.listView = listView;
        this.isFav = isFav;
    }

    public StoriesPresenter(BaseActivity activity, Section section, StoriesView view, Story story) {
        super(activity, false);
        this.activity = activity;
        this.section = section;
        this.view = view;
        this.story = story;
    }

    public void loadStories() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getStoriesBySectionId(activity, section.getUuid()),
                this::onStoriesQueried);
    }

    private void onStoriesQueried(List<Story> stories) {
        // Null or empty goes to the download; liked stories come only from loadFavoriteStories,
        // which has no fallback.
        if (stories != null && stories.size() > 0) {
            listView.onStoriesLoaded(stories);
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getStories(section.getUuid(), activity, new DataCallback<Story>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Story> list, String message, ErrorCodes errorCode) {
                // Runs on every outcome, before the list update, which gets null on failure.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                listView.onStoriesLoaded(success ? list : null);
            }
        });
    }

    public void loadFavoriteStories() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getLikedStories(activity),
                stories -> listView.onStoriesLoaded(stories));
    }

    /**
     * Searches the section's stored stories only, with no download.
     */
    public void searchStories(String query) {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getStoriesBySectionIdAndFilter(activity, section.getUuid(), query),
                stories -> listView.onStoriesLoaded(stories));
    }

    public void openStory(Section section, Story story) {
        AppComponent.getInstance().getAnalytics().logEvent(activity, "Story->open details", "Id=" + story.getUuid());
        // The section argument is the one routed, not the field, while isFav is this presenter's.
        Router.getInstance().openStoryDetail(activity, story, section, isFav);
    }

    /**
     * The stored story is shown when it has content; otherwise its content is downloaded.
     */
    public void loadStory() {
        // A presenter built for the list has no story, so this returns at once.
        if (story == null) {
            return;
        }
        // The runner drops null results, so a story missing from the store falls back to this one.
        AsyncTaskRunner.getInstance().execute(() -> {
            Story stored = AppComponent.getInstance().getDataModule().getStoryById(activity, story.getUuid());
            return stored != null ? stored : story;
        }, this::onStoryQueried);
    }

    private void onStoryQueried(Story stored) {
        // Null or zero-length content leads to the download; any non-empty text is shown with no
        // request.
        if (stored.getContent() != null && stored.getContent().length() > 0) {
            story = stored;
            view.onStoryLoaded(stored);
            return;
        }
        // In this branch the field is still the story given to the constructor, so the downloaded
        // content is set on it, not on the stored copy.
        AppComponent.getInstance().getNetworkModule().getStoryContent(story.getUuid(), activity, new ResultCallback<StoryContentResponse>() {
            @Override
            public void onComplete() {
                // The loading snackbar is shown from onComplete and hidden with a delay in
                // onResult.
                activity.showLoadingSnackbar(Gravity.CENTER_VERTICAL);
            }

            @Override
            public void onResult(boolean success, StoryContentResponse result, String message, ErrorCodes errorCode) {
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                activity.hideSnackbarDelayed();
                // A failure or null result leaves the screen with no onStoryLoaded call.
                if (success && result != null) {
                    story.setContent(result.getContent());
                    view.onStoryLoaded(story);
                }
            }
        });
    }

    public void shareStory(Story story) {
        // The title is followed by two CRLF line breaks; with null content the text ends there,
        // otherwise the content's trimmed plain text follows.
        String text = ErrorDialogs.htmlToSpanned(story.getTitle()) + "\r\n\r\n";
        if (story.getContent() != null) {
            text += ErrorDialogs.htmlToSpanned(story.getContent()).toString().trim();
        }
        String subject = "Shared by " + AppComponent.getInstance().getStorageModule().getAppName() + " App";
        SharePayload payload = new SharePayload("Share via:", subject, text, null, "text/plain", null, null);
        AppComponent.getInstance().getStorageModule().shareContent(activity, payload);
    }
}
