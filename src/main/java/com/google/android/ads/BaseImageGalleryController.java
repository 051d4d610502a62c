/*
 * Loads the media files of a gallery section and hands them to a MediaListener. loadMedia pairs a
 * database query for the section with a callback that takes its result; that callback numbers each
 * file's source by its index and delivers the list, or, when the database has nothing, asks the
 * network module and delivers the downloaded list or null. loadSectionMedia delivers the liked
 * files from the database the same way, with no network fallback.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

public abstract class BaseImageGalleryController extends BaseController {

    private final String tag = "BaseImageGalleryController";
    BaseActivity context;
    MediaListener adapter;
    boolean forceDownload;
    public Section section;

    public BaseImageGalleryController(BaseActivity context, Section section, MediaListener adapter, boolean forceDownload) {
        super(context, forceDownload);
        this.adapter = adapter;
        this.forceDownload = forceDownload;
        this.context = context;
        this.section = section;
    }

    public void loadMedia() {
        // AsyncTaskRunner receives the query and the handler that takes the query's result.
        AsyncTaskRunner.getInstance().execute(this::loadFromDb, this::loadOrDownload);
    }

    private List loadFromDb() {
        return AppComponent.getInstance().getDataModule().getMediaFilesBySectionId(context, section.getUuid());
    }

    private void loadOrDownload(List listOfMediaFiles) {
        // An empty list is treated like null, so either one triggers the network download.
        if (listOfMediaFiles != null && listOfMediaFiles.size() > 0) {
            // Each file's source is set to its position as a string, so the third file gets "2".
            for (int i = 0; i < listOfMediaFiles.size(); i++) {
                ((MediaFile) listOfMediaFiles.get(i)).setSource(String.valueOf(i));
            }
            adapter.onMediaLoaded(listOfMediaFiles);
        } else {
            //not in db, download from network
            AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
            AppComponent.getInstance().getNetworkModule().getMediaFiles(section.getUuid(), context, new DataCallback<MediaFile>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onResult(boolean hasSome, List<MediaFile> data, String errorMessage, ErrorCodes code) {

                    // The error dialog call runs on every result, before success is checked, so
                    // ErrorDialogs decides what to show for each code.
                    ErrorDialogs.showOfflineError(context, code, errorMessage);

                    if (hasSome && data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSource(String.valueOf(i));
                        }
                        adapter.onMediaLoaded(data);
                    } else {
                        AppComponent.getInstance().getLogger().log(tag, "download failed, message=" + errorMessage);
                        // A failed or empty download delivers null, so the listener must handle
                        // null as well as a list.
                        adapter.onMediaLoaded(null);
                    }
                }
            });
        }
    }

    public void loadSectionMedia() {
        AsyncTaskRunner.getInstance().execute(this::loadAllFromDb, this::deliverList);
    }

    private List loadAllFromDb() {
        return AppComponent.getInstance().getDataModule().getLikedMediaFiles(context);
    }

    private void deliverList(List data) {
        // A null result from the database is passed on as null rather than falling back to the
        // network.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ((MediaFile) data.get(i)).setSource(String.valueOf(i));
            }
        }
        adapter.onMediaLoaded(data);
    }
}
