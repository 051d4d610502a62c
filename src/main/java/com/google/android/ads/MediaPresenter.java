package com.google.android.ads;

import android.view.View;

import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads, searches and opens the media of one section, or of the liked media when isFav is set;
 * the last list shown is what an opened gallery pages through.
 */
public class MediaPresenter extends BaseImageGalleryController {

    /**
     * The last list delivered, full or searched; null until the first one arrives.
     */
    private List<MediaFile> lastList;

    public MediaPresenter(BaseActivity activity, Section section, MediaListener view, boolean isFav) {
        // The adapter is passed as null here and set just below, once super returns.
        super(activity, section, null, isFav);
        // Every list the base or a search delivers is kept before it reaches the screen.
        this.adapter = mediaFiles -> {
            lastList = mediaFiles;
            view.onMediaLoaded(mediaFiles);
        };
    }

    /**
     * Filters the section's stored media; each match gets its index in the result as its source,
     * as the base does for full lists.
     */
    public void searchMedia(String query) {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getMediaFilesBySectionIdAndFilter(context, section.getUuid(), query),
                (List<MediaFile> list) -> {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Sources restart at 0 in each result, so three matches get "0", "1"
                            // and "2", their places in the list the gallery gets.
                            list.get(i).setSource(String.valueOf(i));
                        }
                    }
                    // A null result still reaches the screen, where it reads as a failure.
                    adapter.onMediaLoaded(list);
                });
    }

    public void openMedia(View view, Section section, MediaFile mediaFile) {
        // A copy, so a later search does not change the list the opened gallery got; null when
        // nothing has loaded yet.
        ArrayList<MediaFile> items = lastList != null ? new ArrayList<>(lastList) : null;
        Router.getInstance().openMediaFile(context, mediaFile, section, forceDownload, items);
    }
}
