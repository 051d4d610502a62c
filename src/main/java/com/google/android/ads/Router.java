/*
 * Turns user choices into screen launches. Each open method fills a Bundle or Intent extras with a
 * section, a selected item, a title, a theme id and a numeric fragment id, then starts an
 * activity. Container activities such as ChildActivity later pass that id and bundle to
 * createFragment, which maps the number to a fragment, so the ids written here and the branches in
 * createFragment must stay in step. Menu and section entry points dispatch on type ids; for a
 * section holding one item they load that item locally or over the network and go straight to its
 * detail screen. Screens opened from favourites use the activity's resultLauncher instead of
 * startActivity.
 */
package com.google.android.ads;

import androidx.activity.result.ActivityResultLauncher;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.WebUrlType;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.features.branding.profile.EditBrandingActivity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.home.landing.DrawerMenuActivity;
import com.evdenia.home.landing.verticalbuttons.MenuButtonsFragment;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.sections.aboutus.AboutUsFragment;
import com.evdenia.sections.aboutus.WebBrowserFragment;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.collage.CollageEditorActivity;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.contacts.list.ContactListFragment;
import com.evdenia.sections.contacts.list.FavContactListFragment;
import com.evdenia.sections.favourites.FavouritesFragment;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.htmlpage.list.FavHtmlPageListFragment;
import com.evdenia.sections.htmlpage.list.HtmlPageListFragment;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.FavMediaGridFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.marketing.menu.AppLinksFragment;
import com.evdenia.sections.marketing.menu.AppPromotionPageType;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.quotes.list.FavQuotesListFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.sections.ringtone.RingtoneActivity;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.evdenia.sections.staticdata.list.FavStaticDataListFragment;
import com.evdenia.sections.staticdata.list.StaticDataListFragment;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.stories.list.FavStoriesListFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.sections.texteditor.TextEditorActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.evdenia.sections.weburl.list.FavWebUrlListFragment;
import com.evdenia.sections.weburl.list.WebUrlListFragment;
import com.evdenia.services.flow.SectionType;
import com.evdenia.settings.SettingsActivity;
import com.evdenia.utils.ErrorCodes;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps no per-screen state. Apart from the singleton reference and the log tag, each method works
 * only on its arguments and on the AppComponent modules it looks up at call time.
 */
public class Router {

    /**
     * Filled lazily by getInstance. The many Router.getInstance() calls inside this class all
     * reach this one object.
     */
    private static Router instance;
    /**
     * Passed as the tag to every logger call in this class, so all routing errors are grouped
     * under one name.
     */
    private final String tag = "Router";

    public void onAppLaunched(BaseActivity currentActivity, App style) {
    }
    public void onAppUpdated(BaseActivity currentActivity, App style) {
    }
    public void onAppResumed(BaseActivity currentActivity, App style) {
    }
    public void onAppClosed(BaseActivity currentActivity, App style) {
    }

    /**
     * Passes the url and the selected index as extras. A non-null launcher starts the editor for a
     * result, so the caller is called back when the editor closes; null falls back to a plain
     * start that returns no result.
     */
    public void openAddBranding(BaseActivity currentActivity, String url, int selected, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(currentActivity, AddBrandingActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", url);
        intent.putExtra("BUNDLE_KEY_SELECTED_ITEM", selected);
        // The same launcher-or-startActivity choice appears in openBrandingProfile and
        // openSettings.
        if(launcher != null) {
            launcher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Same launch rule as openAddBranding, with only the selected index passed.
     */
    public void openBrandingProfile(BaseActivity currentActivity, int selected, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(currentActivity, EditBrandingActivity.class);
        intent.putExtra("BUNDLE_KEY_SELECTED_ITEM", selected);
        if(launcher != null) {
            launcher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Downloads the media behind url before opening the player, so the player gets a local file.
     * The url is first resolved through the storage module. Loading is shown before the download,
     * and each callback clears it with hideSnackbarDelayed before reporting. A download error is
     * logged and shows the generic error text. A file that is null, missing, unreadable or zero
     * bytes long is reported as offline instead.
     */
    public void openSoundPlayer(BaseActivity currentActivity,
                                String url,
                                String thumb,
                                String title,
                                List<String> slideImages) {
        currentActivity.showLoading();
        // resolveImageUri runs before the download, so downloadMediaFile receives the resolved
        // form, not the raw url.
        AppComponent.getInstance().getStorageModule().downloadMediaFile(currentActivity,
                AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity,  url),
                new BitmapCallback<File>() {
                    @Override
                    public void onError(String message, Throwable error) {
                        currentActivity.hideSnackbarDelayed();
                        AppComponent.getInstance().getLogger().logError(tag, "[89]Error::openAudioActivity", error);
                        currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onSuccess(File data) {
                        currentActivity.hideSnackbarDelayed();
                        // The four checks run in order, so a null file stops at the first and
                        // never reaches exists(). A zero-length file, for example, counts as
                        // nothing fetched, and the player is not opened.
                        if(data != null && data.exists() && data.canRead() && data.length() > 0) {
                            Bundle b = new Bundle();
                            Intent intent = new Intent(currentActivity, SoundPlayerActivity.class);
                            SharePayload payload = new SharePayload();
                            payload.setTitle(title);
                            // The payload keeps the caller's original url and thumb, not the
                            // resolved address that was downloaded, alongside the absolute file
                            // path.
                            payload.setUrl(url);
                            payload.setThumbUrl(thumb);
                            payload.setFilePath(data.getAbsolutePath());
                            // Slide images are set only when the list has at least one entry, so
                            // an empty list is never put on the payload.
                            if(slideImages != null && slideImages.size() > 0) {
                                payload.setSlideImages(slideImages);
                            }
                            // All values travel inside one parcelable stored under the PAYLOAD
                            // key.
                            b.putParcelable("PAYLOAD", payload);
                            intent.putExtras(b);
                            currentActivity.startActivity(intent);
                        } else {
                            currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.offline));
                        }
                    }
                });
    }

    /**
     * Follows the same download-then-open steps as openSoundPlayer. The player, however, receives
     * a URI from FileShareUtils in the file-path field rather than the absolute path.
     */
    public void openVideoPlayer(BaseActivity currentActivity, String url, String thumb, String title) {
        currentActivity.showLoading();
        AppComponent.getInstance().getStorageModule().downloadMediaFile(currentActivity,
                AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity,  url),
                new BitmapCallback<File>() {
                    @Override
                    public void onError(String message, Throwable error) {
                        currentActivity.hideSnackbarDelayed();
                        AppComponent.getInstance().getLogger().logError(tag, "[92]Error::openAudioActivity", error);
                        currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onSuccess(File data) {
                        currentActivity.hideSnackbarDelayed();
                        if(data != null && data.exists() && data.canRead() && data.length() > 0) {
                            Bundle b = new Bundle();
                            Intent intent = new Intent(currentActivity, VideoPlayerActivity.class);
                            SharePayload payload = new SharePayload();
                            payload.setTitle(title);
                            payload.setUrl(url);
                            payload.setThumbUrl(thumb);
                            // Here setFilePath carries the URI string, whereas openSoundPlayer and
                            // openPdfReader store an absolute path in the same field.
                            Uri uri = FileShareUtils.getUri(currentActivity, data);
                            if(uri != null) {
                                payload.setFilePath(uri.toString());
                                b.putParcelable("PAYLOAD", payload);
                                intent.putExtras(b);
                                currentActivity.startActivity(intent);
                            } else {
                                // A null URI ends the flow with only a log entry, so the user sees
                                // no message in this case, unlike the offline branch below.
                                AppComponent.getInstance().getLogger().logError(tag, "Error::openVidioActivity::file uri is null");
                            }
                        } else {
                            currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.offline));
                        }
                    }
                });
    }

    /**
     * Note the parameter order: thumb comes before url, unlike the other media openers;
     * openMediaFile passes them in this order. The download and the file checks match
     * openSoundPlayer. The extras are three plain strings rather than a SharePayload.
     */
    public void openRingtone(BaseActivity currentActivity, String thumb, String url, String title) {
        currentActivity.showLoading();
        AppComponent.getInstance().getStorageModule().downloadMediaFile(currentActivity,
                AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity,  url),
                new BitmapCallback<File>() {
                    @Override
                    public void onError(String message, Throwable error) {
                        currentActivity.hideSnackbarDelayed();
                        AppComponent.getInstance().getLogger().logError(tag, "[90]Error::openAudioActivity", error);
                        currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onSuccess(File data) {
                        currentActivity.hideSnackbarDelayed();
                        if(data != null && data.exists() && data.canRead() && data.length() > 0) {
                            Bundle b = new Bundle();
                            // The URI only decides whether the screen opens; the extras carry the
                            // absolute path. A null URI is logged and nothing opens.
                            Uri uri = FileShareUtils.getUri(currentActivity, data);
                            if(uri != null) {
                                // Only the thumb is resolved again at this point; the sound itself
                                // is passed as the downloaded file's path.
                                String decodedUrl = AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity,  thumb);
                                Intent intent = new Intent(currentActivity, RingtoneActivity.class);
                                b.putString("SOUND_FILE_ABS_PATH", data.getAbsolutePath());
                                b.putString("SOUND_FILE_TITLE", title);
                                b.putString("SOUND_FILE_LOGO", decodedUrl);
                                intent.putExtras(b);
                                currentActivity.startActivity(intent);
                            } else {
                                AppComponent.getInstance().getLogger().logError(tag, "Error::openSetRingtonePage::file uri is null");
                            }
                        } else {
                            currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.offline));
                        }
                    }
                });
    }

    /**
     * Opens the sections screen for a menu inside ChildActivity. Fragment id 105 makes
     * createFragment build SectionsFragment, and the theme comes from the app record rather than
     * from a section.
     */
    public void openMenuPage(BaseActivity currentActivity, Menu selectedItem) {
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 105);
        b.putParcelable("BUNDLE_KEY_MENU", selectedItem);
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Id 112 is the one id whose fragment is chosen at creation time. createFragment reads the
     * layout from the section's detail JSON and builds a list, a detailed list or a grid.
     */
    public void openImageGalleryList(BaseActivity currentActivity, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 112);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        // Favourite screens launch through the activity's result launcher, so the calling screen
        // gets a result callback when they close. Other screens start without one. Most open
        // methods below repeat this choice.
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Id 1124 maps straight to MediaDetailedListFragment. openMediaFile uses this for photo editor
     * and photo frame sections whose item count is not one; a photo editor section with zero items
     * is handled before that.
     */
    public void openMediaCollection(BaseActivity currentActivity, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1124);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Only the theme, the title and the background image url are passed; neither the section nor
     * an item is. The transparent-toolbar container hosts fragment 1122, ImagePuzzleFragment.
     */
    public void openImagePuzzle(BaseActivity currentActivity, Section section) {
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putString("BUNDLE_KEY_BG_URL", section.getBgImageUrl());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1122);
        Intent intent = new Intent(currentActivity, TransparentToolbarChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Opens the pager at selectedItemPosition over items, in the transparent-toolbar container
     * with fragment 110, ImageGalleryFragment. items is null when openMediaFile was called without
     * its optional list, and is then stored as null.
     */
    public void openImageGallery(BaseActivity currentActivity, Section section, ArrayList<MediaFile> items, int selectedItemPosition, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putParcelableArrayList("BUNDLE_KEY_ITEMS_LIST", items);
        b.putInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", selectedItemPosition);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 110);
        Intent intent = new Intent(currentActivity, TransparentToolbarChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Fallback list for media section types with no dedicated list screen. Id 1121 maps to
     * MediaListFragment, the same class that createFragment builds for the list layout under id
     * 112.
     */
    public void openGenericSection(BaseActivity currentActivity, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1121);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Used for writing pad sections. Id 1123 builds WritingPadFragment, which receives the chosen
     * media file under BUNDLE_KEY_IMAGEGALLERY_SELECTED.
     */
    public void openMediaFileDetail(BaseActivity currentActivity, Section section, MediaFile selectedItem, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1123);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Opens the user's favourites. It counts how many of seven kinds of liked content are
     * non-empty and picks a screen from that count. Example: 3 liked images and 2 liked quotes
     * give counts = 2, so the combined page opens. 3 liked images alone give counts = 1, and
     * openFavImages opens. No likes at all give counts = 0; every branch below misses, and the
     * combined page opens anyway.
     */
    public void openHomeScreen(BaseActivity currentActivity) {
        // counts is the number of kinds with at least one like, from 0 to 7, not the number of
        // liked items.
        int counts = 0;
        // Each size() call assumes the data module returns a non-null list; a null would throw
        // NullPointerException here.
        int imgCounts = AppComponent.getInstance().getDataModule().getLikedMediaFiles(currentActivity).size();
        int storiesCounts = AppComponent.getInstance().getDataModule().getLikedStories(currentActivity).size();
        int quotesCounts = AppComponent.getInstance().getDataModule().getLikedQuotes(currentActivity).size();
        int contactCounts = AppComponent.getInstance().getDataModule().getLikedContacts(currentActivity).size();
        int linksCounts = AppComponent.getInstance().getDataModule().getLikedWebUrls(currentActivity).size();
        int pageCounts = AppComponent.getInstance().getDataModule().getLikedHtmlTemplatePages(currentActivity).size();
        int staticCounts = AppComponent.getInstance().getDataModule().getLikedStaticData(currentActivity).size();
        if(imgCounts > 0) {
            counts++;
        }
        if(storiesCounts > 0) {
            counts++;
        }
        if(quotesCounts > 0) {
            counts++;
        }
        if(contactCounts > 0) {
            counts++;
        }
        if(linksCounts > 0) {
            counts++;
        }
        if(pageCounts > 0) {
            counts++;
        }
        if(staticCounts > 0) {
            counts++;
        }
        Bundle b = new Bundle();
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", true);
        // With favourites of only one kind, that kind's list opens directly
        if(counts > 1) {
            // Two or more kinds cannot fit one list screen, so the combined page is used.
            openFavourites(currentActivity);
        } else {
            // With counts at most 1, at most one of these sizes is positive, so the order of the
            // checks never changes which screen opens.
            if(imgCounts > 0) {
                openFavImages(currentActivity);
            } else if(storiesCounts > 0) {
                openFavStories(currentActivity);
            } else if(quotesCounts > 0) {
                openFavQuotes(currentActivity);
            } else if(contactCounts > 0) {
                openFavContacts(currentActivity);
            } else if(linksCounts > 0) {
                openFavLinks(currentActivity);
            } else if(pageCounts > 0) {
                openFavPages(currentActivity);
            } else if(staticCounts > 0) {
                // Static-data favourites need the liked section itself. The liked sections of that
                // type are queried through AsyncTaskRunner, and openSectionOrFavourites chooses
                // the screen from the result. The count above measured liked items, while the
                // result counts sections.
                AsyncTaskRunner.getInstance().execute(
                        () -> queryStaticData(currentActivity), (items) -> {
                            openSectionOrFavourites(currentActivity, items);
                        });
            } else {
                openFavourites(currentActivity);
            }
        }
    }
    /**
     * Returns a raw List of the liked sections whose type id is STATIC_DATA;
     * openSectionOrFavourites casts the element it uses to Section.
     */
    private static List queryStaticData(BaseActivity currentActivity) {
        return AppComponent.getInstance().getDataModule().getLikedSectionsBySectionType(currentActivity, SectionType.STATIC_DATA.getId());
    }
    /**
     * Two or more liked static-data sections open the combined favourites page. Exactly one opens
     * that section's liked entries directly. A null or empty list opens no screen at all.
     */
    private void openSectionOrFavourites(BaseActivity currentActivity, List items) {
        if (items != null && items.size() > 0) {
            if (items.size() > 1) {
                openFavourites(currentActivity);
            } else {
                openFavStaticData(currentActivity, (Section) items.get(0));
            }
        }
    }
    /**
     * Combined favourites page, id 123, FavouritesFragment. Unlike the per-kind favourites below,
     * it starts without the result launcher. Its title is a fixed English string, not a string
     * resource.
     */
    public void openFavourites(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "My Favourites");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Liked contacts list, id 126, FavContactListFragment. It always starts through
     * resultLauncher.
     */
    public void openFavContacts(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Contacts");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * Liked quotes, id 127. It uses the app-wide theme, since no section is involved, and always
     * starts through resultLauncher.
     */
    public void openFavQuotes(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Quotes");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * Liked stories, id 128; built the same way as openFavQuotes.
     */
    public void openFavStories(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Stories");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);

        Intent intent = new Intent(currentActivity, ChildActivity.class);
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * Liked media files, id 125, FavMediaGridFragment; openHomeScreen opens it when images are the
     * only kind liked.
     */
    public void openFavImages(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Images");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);

        Intent intent = new Intent(currentActivity, ChildActivity.class);
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * Liked links, id 129, FavWebUrlListFragment.
     */
    public void openFavLinks(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Links");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);

        Intent intent = new Intent(currentActivity, ChildActivity.class);
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * Liked pages, id 130, FavHtmlPageListFragment.
     */
    public void openFavPages(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Liked Pages");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);

        Intent intent = new Intent(currentActivity, ChildActivity.class);
        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * The single liked static-data section supplies the title and is passed whole under
     * BUNDLE_KEY_SELECTED_ITEM. Id 133 builds FavStaticDataListFragment, and the theme still comes
     * from the app record rather than the section.
     */
    public void openFavStaticData(BaseActivity currentActivity, Section style) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", style.getTitle());
        b.putParcelable("BUNDLE_KEY_SELECTED_ITEM", style);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);

        Intent intent = new Intent(currentActivity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", AppComponent.getInstance().getDataModule().getApp(currentActivity).getThemeType());

        intent.putExtras(b);
        currentActivity.resultLauncher.launch(intent);
    }

    /**
     * Starts DrawerMenuActivity with id 101, which createFragment maps to MenuListFragment. The
     * theme comes from the caller's App record instead of a fresh data-module read.
     */
    public void openDrawerMenu(BaseActivity currentActivity, App style) {
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 101);
        Intent intent = new Intent(currentActivity, DrawerMenuActivity.class);
        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Same bundle as openMenuPage (id 105 with the menu), but hosted in DrawerMenuActivity instead
     * of ChildActivity.
     */
    public void openDrawerMenuPage(BaseActivity currentActivity, Menu selectedItem) {

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 105);
        b.putParcelable("BUNDLE_KEY_MENU", selectedItem);
        Intent intent = new Intent(currentActivity, DrawerMenuActivity.class);
        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Records the menu as current through the data module, then routes it. Three menus, matched by
     * fixed uuid strings, skip the sections screen and open the collage editor, the text editor or
     * the local gallery. A menu reporting exactly one item opens its only section. Any other menu
     * shows its sections page. The uuid checks run before the item-count check, so one of those
     * menus with a single item still opens its tool.
     */
    public void openMenu(BaseActivity currentActivity, Menu menu) {

        AppComponent.getInstance().getDataModule().setCurrentMenuAsync(currentActivity, menu);

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        // equals is called on menu.getUuid(), so a menu with a null uuid throws
        // NullPointerException here.
        if (menu.getUuid().equals("14446a04-946c-11eb-ab7d-005056910262")) {
            // Passing no launcher to the varargs parameter makes openCollageEditor use
            // startActivity.
            Router.getInstance().openCollageEditor(currentActivity, false, style.getThemeType());

        } else if (menu.getUuid().equals("17ae5ff8-946d-11eb-ab7d-005056910262")) {
            Router.getInstance().openTextEditor(currentActivity, null, null, null);
        } else if (menu.getUuid().equals("58d86286-9471-11eb-ab7d-005056910262")) {
            Router.getInstance().openLocalGallery(currentActivity);

        } else if (menu.getItemCount() == 1) {
            // The menu's sections are read through AsyncTaskRunner, and the returned list goes to
            // openFirstMenuSection.
            AsyncTaskRunner.getInstance().execute(
                    () -> queryMenuSections(currentActivity, menu),
                    (items) -> {
                        openFirstMenuSection(currentActivity, menu, items);
                    });
        } else {
            Router.getInstance().openMenuPage(currentActivity, menu);
        }


    }

    /**
     * Raw List of the sections stored for this menu's uuid.
     */
    private static List queryMenuSections(BaseActivity currentActivity, Menu menu) {
        return AppComponent.getInstance().getDataModule().getSectionsByMenuId(currentActivity, menu.getUuid());
    }
    /**
     * Prefers locally stored sections. Only when none are stored are they fetched from the network
     * by menu uuid. A failed or empty fetch opens nothing.
     */
    private void openFirstMenuSection(BaseActivity currentActivity, Menu menu, final List items) {
        if (items != null && items.size() > 0) {
            openSection(currentActivity, (Section) items.get(0));
        } else {
            AppComponent.getInstance().getNetworkModule().getSections(menu.getUuid(), currentActivity, new DataCallback<Section>() {
                @Override
                public void onResult(boolean success, List<Section> items, String error, ErrorCodes errorCode) {
                    // Called with every network result, successful or not, before the items are
                    // checked.
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    if (success && items != null && items.size() > 0) {
                        openSection(currentActivity, items.get(0));
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Dispatches a section by its type id. Three tool types open their activities directly. Six
     * content types go to their own list methods with isFavs false. Ten media types go through
     * openMediaFile with no selected item, and that method chooses between a single item and a
     * list. Any other type id is only logged.
     */
    public void openSection(BaseActivity currentActivity, Section section) {
        if (section.getSectionType() == SectionType.SECTION_YOUR_CREATIONS_GALLERY.getId()) {
            Router.getInstance().openLocalGallery(currentActivity);
        } else if (section.getSectionType() == SectionType.TEXTCARD.getId()) {
            // The section supplies the editor's title; the quote and the payload stay null.
            Router.getInstance().openTextEditor(currentActivity, section, null, null);
        } else if (section.getSectionType() == SectionType.SECTION_IMAGE_COLLAGE_MAKER.getId()) {
            // Uses the section's own theme, where openMenu passes the app-wide theme for the same
            // editor.
            Router.getInstance().openCollageEditor(currentActivity, false, section.getThemeType());

        } else if (section.getSectionType() == SectionType.WEB_URL.getId()) {
            Router.getInstance().openWebUrlList(currentActivity, section, false);
        } else if (section.getSectionType() == SectionType.QUOTE.getId()) {
            Router.getInstance().openQuoteList(currentActivity, section, false);
        } else if (section.getSectionType() == SectionType.STORY.getId()) {
            Router.getInstance().openStoryList(currentActivity, section, false);
        } else if (section.getSectionType() == SectionType.HTML_TEMPLATE.getId()) {
            Router.getInstance().openHtmlPageList(currentActivity, section, false);
        } else if (section.getSectionType() == SectionType.CONTACT.getId()) {
            Router.getInstance().openContactList(currentActivity, section, false);
        } else if (section.getSectionType() == SectionType.STATIC_DATA.getId()) {
            Router.getInstance().openStaticDataList(currentActivity, section, false);
        } else if (section.getSectionType() == SectionType.IMAGEGALLERY.getId() ||
                section.getSectionType() == SectionType.WRITINGPAD.getId() ||
                section.getSectionType() == SectionType.SOUNDS.getId() ||
                section.getSectionType() == SectionType.AUDIO.getId() ||
                section.getSectionType() == SectionType.RINGTONE.getId() ||
                section.getSectionType() == SectionType.IMAGEPUZZLE.getId() ||
                section.getSectionType() == SectionType.PDF.getId() ||
                section.getSectionType() == SectionType.VIDEO.getId() ||
                section.getSectionType() == SectionType.PHOTOFRAME.getId() ||
                section.getSectionType() == SectionType.PHOTOEDITOR.getId()                 ) {
            // Arguments follow openMediaFile's order: the item first, then the section.
            Router.getInstance().openMediaFile(currentActivity, null, section, false);
        } else {
            AppComponent.getInstance().getLogger().logError(tag, "Error : Invalid Section Type = " + section.getSectionType());
        }
    }

    /**
     * Resolves filePath through the storage module, so the editor receives the resolved form under
     * BUNDLE_KEY_URL.
     */
    public void openPhotoEditor(BaseActivity currentActivity, String filePath, String title) {
        String decodedFilePath =  AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity, filePath);
        Intent intent = new Intent(currentActivity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", decodedFilePath);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        currentActivity.startActivity(intent);
    }

    /**
     * Resolves both the photo and the frame image in the same way; the frame goes under
     * BUNDLE_KEY_BG_URL. openMediaFile supplies the section's background image as the frame.
     */
    public void openPhotoFrame(BaseActivity currentActivity, String filePath, String frameURL, String title) {
        String decodedFilePath =  AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity, filePath);
        String decodedFrameURL =  AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity, frameURL);
        Intent intent = new Intent(currentActivity, PhotoFrameActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", decodedFilePath);
        intent.putExtra("BUNDLE_KEY_BG_URL", decodedFrameURL);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);
        currentActivity.startActivity(intent);
    }
    /**
     * Same download-then-open steps as openSoundPlayer, with the absolute file path in the payload
     * and no slide images.
     */
    public void openPdfReader(BaseActivity currentActivity, String url, String thumb, String title) {
        currentActivity.showLoading();
        AppComponent.getInstance().getStorageModule().downloadMediaFile(currentActivity,
                AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity,  url),
                new BitmapCallback<File>() {
                    @Override
                    public void onError(String message, Throwable error) {
                        currentActivity.hideSnackbarDelayed();
                        AppComponent.getInstance().getLogger().logError(tag, "[91]Error::openAudioActivity", error);
                        currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onSuccess(File data) {
                        currentActivity.hideSnackbarDelayed();
                        if(data != null && data.exists() && data.canRead() && data.length() > 0) {
                            Bundle b = new Bundle();
                            Intent intent = new Intent(currentActivity, PdfReaderActivity.class);
                            SharePayload payload = new SharePayload();
                            payload.setTitle(title);
                            payload.setUrl(url);
                            payload.setThumbUrl(thumb);
                            payload.setFilePath(data.getAbsolutePath());

                            b.putParcelable("PAYLOAD", payload);
                            intent.putExtras(b);
                            currentActivity.startActivity(intent);
                        } else {
                            currentActivity.showSnackbarMessage(Gravity.CENTER, currentActivity.getString(R.string.offline));
                        }
                    }
                });
    }

    /**
     * Opens settings for a result when a launcher is given; otherwise it starts settings as a
     * plain activity.
     */
    public void openSettings(BaseActivity currentActivity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(currentActivity, SettingsActivity.class);
        if(launcher != null) {
            launcher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Opens a fixed policy address in the in-app browser fragment, id 118 (WebBrowserFragment),
     * using the app-wide theme. The title comes from a string resource.
     */
    public void openPrivacyPolicy(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", currentActivity.getString(R.string.privacy_policy));
        b.putString("BUNDLE_KEY_WEBURL", "https://app-site.example/privacy-policy.html");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Same browser screen as openPrivacyPolicy, with the terms title resource and a fixed terms
     * address.
     */
    public void openTermsPage(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", currentActivity.getString(R.string.terms_amp_conditions));
        b.putString("BUNDLE_KEY_WEBURL", "https://app-site.example/terms-of-use.html");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Same browser screen, but the caller supplies both the title and the address.
     */
    public void openTermsWebPage(BaseActivity currentActivity, String title, String url) {
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", title);
        b.putString("BUNDLE_KEY_WEBURL", url);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Id 117 builds AboutUsFragment through its no-argument newInstance, so only the theme, which
     * the container may read, goes into the bundle.
     */
    public void openAboutUs(BaseActivity currentActivity) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 117);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * Logs an analytics event naming the page type before opening. The fragment, id 134
     * (AppLinksFragment), gets the type's string value under the key AppPromotionPageType.
     */
    public void openAppLinks(BaseActivity currentActivity, AppPromotionPageType pageType) {
        // getValue() is called on pageType here and again below, so a null pageType throws before
        // anything opens.
        AppComponent.getInstance().getAnalytics().logEvent(currentActivity, "openAppLinksPage->clicked", "Type=" + pageType.getValue());
        Bundle b = new Bundle();
        b.putString("AppPromotionPageType", pageType.getValue());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 134);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        App style = AppComponent.getInstance().getDataModule().getApp(currentActivity);
        b.putLong("BUNDLE_KEY_THEME_ID", style.getThemeType());

        intent.putExtras(b);
        currentActivity.startActivity(intent);
    }

    /**
     * rt records whether the editor may open now. A denied request opens nothing and shows no
     * message, unlike openLocalGallery. The retry in the callback re-enters this method, which
     * then finds the permission granted. BUNDLE_KEY_CREATE_OWN_QUOTE is always true. The quote and
     * the payload are added only when non-null, and the title falls back to fixed text when no
     * section is given.
     */
    public void openTextEditor(BaseActivity currentActivity, Section section, String quote, QuotePayload quotePayload) {
        boolean rt = false;
        // With write permission already granted the editor opens at once; otherwise permission is
        // requested and this method runs again only if it is granted.
        // From Android 10 the app writes its own files without the storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            rt = true;
        } else {
            // Request code 102 is the same value openLocalGallery uses.
            currentActivity.requestPermissionWithRationale(currentActivity, 102,
                    "Please provide permission to save your created quotes file.", new com.evdenia.base.BaseActivity.PermissionResultCallback() {
                        @Override
                        public void onPermissionResult(boolean isGranted, int requestCode) {
                            if (isGranted) {
                                Router.this.openTextEditor(currentActivity, section, quote, quotePayload);
                            }
                        }
                    });
        }
        if (rt) {
            Intent intent = new Intent(currentActivity, TextEditorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SCREEN_TITLE", section != null ? section.getTitle() : "Text Editor");
            if (quote != null) {
                bundle.putString("BUNDLE_KEY_QUOTE", quote);
            }
            bundle.putBoolean("BUNDLE_KEY_CREATE_OWN_QUOTE", true);
            if (quotePayload != null) {
                bundle.putParcelable("PAYLOAD", quotePayload);
            }
            intent.putExtras(bundle);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * bgImageId is a boxed Long stored with putLong, so a null value throws NullPointerException
     * on unboxing. When callers in this class pass no launcher, it arrives as an empty array.
     */
    public void openCollageEditor(BaseActivity currentActivity, boolean openCollage, Long bgImageId, ActivityResultLauncher<Intent>... launcher) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELECT_COLLAGE", openCollage);
        bundle.putLong("BUNDLE_KEY_THEME_ID", bgImageId);
        Intent intent = new Intent(currentActivity, CollageEditorActivity.class);
        intent.putExtras(bundle);
        // With no launchers, or only an explicit null array, startActivity is used. When launchers
        // are passed, only the first one is used.
        if (launcher != null && launcher.length > 0) {
            launcher[0].launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Same permission gate as openTextEditor, but a denial shows a long toast that repeats the
     * rationale.
     */
    public void openLocalGallery(BaseActivity currentActivity) {
        boolean rt = false;
        // From Android 10 the app writes its own files without the storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            rt = true;
        } else {
            currentActivity.requestPermissionWithRationale(currentActivity, 102,
                    "Please provide permission to open your creations in Gallery Photos.", new com.evdenia.base.BaseActivity.PermissionResultCallback() {
                        @Override
                        public void onPermissionResult(boolean isGranted, int requestCode) {
                            if (isGranted) {
                                Router.this.openLocalGallery(currentActivity);
                            } else {
                                Toast.makeText(currentActivity, "Please provide permission to open your creations in Gallery Photos.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
        // Without the permission the method stops here; the callback's retry starts it again from
        // the top.
        if (!rt) {
            return;
        }
        Intent intent = new Intent(currentActivity, LocalGalleryGridActivity.class);
        // The gallery is rooted at the absolute path of the storage module's storage file, passed
        // as ROOT_PATH.
        intent.putExtra("ROOT_PATH", AppComponent.getInstance().getStorageModule().getStorageFile(currentActivity).getAbsolutePath());
        currentActivity.startActivity(intent);
    }


    /**
     * Id 109, QuotesDetailFragment. The screen title comes from the section, not the quote, unlike
     * the story and page detail methods.
     */
    public void openQuoteDetail(BaseActivity currentActivity, Quote selectedItem, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putParcelable("BUNDLE_KEY_QUOTE", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 109);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);

        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * A section reporting exactly one item skips the list and goes to that quote's detail. The
     * quotes are read from the data module through AsyncTaskRunner and passed to openQuoteSection.
     * Any other count, zero included, opens the list screen with id 108.
     */
    public void openQuoteList(BaseActivity currentActivity, Section section, boolean isFavs) {
        if (section.getItemCount() == 1) {
            AsyncTaskRunner.getInstance().execute(
                    () -> queryQuotes(currentActivity, section), (items) -> {
                        openQuoteSection(section, currentActivity, isFavs, (List<Quote>) items);
                    });
        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 108);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(currentActivity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                currentActivity.resultLauncher.launch(intent);
            } else {
                currentActivity.startActivity(intent);
            }
        }
    }
    /**
     * Raw List of the quotes stored for the section's uuid; openQuoteSection receives it cast to
     * List of Quote.
     */
    private static List queryQuotes(BaseActivity currentActivity, Section section) {
        return AppComponent.getInstance().getDataModule().getQuotesBySectionId(currentActivity, section.getUuid());
    }

    /**
     * Uses the first locally stored quote when there is one. The item count of 1 only triggers
     * this path, so a larger local list is logged as a mismatch and its first entry still opens.
     * With no local quotes, the section's quotes are fetched by uuid.
     */
    private void openQuoteSection(Section section, BaseActivity currentActivity, boolean isFavs, List<Quote> items) {
        if (items != null && items.size() != 0) {
            if (items.size() != 1) {
                AppComponent.getInstance().getLogger().logError(tag, "[88]Section [" + section.getUuid() + "] item count is 1 but items array size=" + items.size(), null);
            }
            if (items.size() > 0) {
                openQuoteDetail(currentActivity, (Quote) items.get(0), section, isFavs);
            }
        } else {
            // On network success the first quote opens. Otherwise a non-null error string is shown
            // as a message, and a null error shows nothing beyond the offline dialog call.
            AppComponent.getInstance().getNetworkModule().getQuotes(section.getUuid(), currentActivity, new DataCallback<Quote>() {
                @Override
                public void onResult(boolean success, List<Quote> items, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    currentActivity.hideSnackbarDelayed();
                    if (success && items != null && items.size() > 0) {
                        openQuoteDetail(currentActivity, (Quote) items.get(0), section, isFavs);
                    } else if (error != null) {
                        currentActivity.showMessage(error);
                    }

                }

                @Override
                public void onComplete() {
                    currentActivity.showLoading();
                }
            });
        }
    }

    /**
     * Id 106, StoriesDetailFragment. The title is taken from the story itself, so selectedItem
     * must not be null.
     */
    public void openStoryDetail(BaseActivity currentActivity, Story selectedItem, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedItem.getTitle());
        b.putParcelable("BUNDLE_KEY_STORY", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 106);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Same one-item shortcut as openQuoteList, ending in openStorySection; the list screen uses id
     * 107.
     */
    public void openStoryList(BaseActivity currentActivity, Section section, boolean isFavs) {
        if (section.getItemCount() == 1) {
            AsyncTaskRunner.getInstance().execute(
                    () -> queryStories(currentActivity, section), (items) -> {
                        openStorySection(section, currentActivity,  isFavs, (List<Story>) items);
                    });
        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 107);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(currentActivity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                currentActivity.resultLauncher.launch(intent);
            } else {
                currentActivity.startActivity(intent);
            }
        }
    }

    /**
     * Raw List of the stories stored for the section's uuid.
     */
    private static List queryStories(BaseActivity currentActivity, Section section) {
        return AppComponent.getInstance().getDataModule().getStoriesBySectionId(currentActivity, section.getUuid());
    }
    /**
     * Same local-then-network rule as openQuoteSection, but a local list of more than one story
     * opens its first entry without logging.
     */
    private void openStorySection(Section section, BaseActivity currentActivity, boolean isFavs, List<Story> items) {
        if (items != null && items.size() != 0) {
            if (items.size() > 0) {
                openStoryDetail(currentActivity, (Story) items.get(0), section, isFavs);
            }
        } else {
            AppComponent.getInstance().getNetworkModule().getStories(section.getUuid(), currentActivity, new DataCallback<Story>() {
                @Override
                public void onResult(boolean success, List<Story> items, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    currentActivity.hideSnackbarDelayed();
                    if (success && items != null && items.size() > 0) {
                        openStoryDetail(currentActivity, (Story) items.get(0), section, isFavs);
                    } else if (error != null) {
                        currentActivity.showMessage(error);
                    }

                }

                @Override
                public void onComplete() {
                    currentActivity.showLoading();
                }
            });
        }
    }

    /**
     * Id 116, HtmlPageDetailFragment, with the page under BUNDLE_KEY_HTMLPAGE_SELECTED and the
     * page's own title.
     */
    public void openHtmlPageDetail(BaseActivity currentActivity, HtmlTemplatePage selectedItem, Section section, boolean isFavs) {

        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedItem.getTitle());
        b.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 116);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Same one-item shortcut as openQuoteList, via openHtmlTemplateSection; the list screen uses
     * id 115.
     */
    public void openHtmlPageList(BaseActivity currentActivity, Section section, boolean isFavs) {

        if (section.getItemCount() == 1) {
            AsyncTaskRunner.getInstance().execute(
                    () -> queryHtmlTemplates(currentActivity, section), (items) -> {
                        openHtmlTemplateSection(section, currentActivity, isFavs, (List<HtmlTemplatePage>) items);
                    });
        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 115);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(currentActivity, ChildActivity.class);

            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                currentActivity.resultLauncher.launch(intent);
            } else {
                currentActivity.startActivity(intent);
            }
        }
    }

    /**
     * Raw List of the HTML pages stored for the section's uuid.
     */
    private static List queryHtmlTemplates(BaseActivity currentActivity, Section section) {
        return AppComponent.getInstance().getDataModule().getHtmlTemplatePagesBySectionId(currentActivity, section.getUuid());
    }
    /**
     * Mirrors openQuoteSection, including the mismatch log when more than one page is stored
     * locally.
     */
    private void openHtmlTemplateSection(Section section, BaseActivity currentActivity, boolean isFavs, List<HtmlTemplatePage> items) {
        if (items != null && items.size() != 0) {
            if (items.size() != 1) {
                AppComponent.getInstance().getLogger().logError(tag, "[87]Section [" + section.getUuid() + "] item count is 1 but items array size=" + items.size(), null);
            }
            if (items.size() > 0) {
                openHtmlPageDetail(currentActivity, (HtmlTemplatePage) items.get(0), section, isFavs);
            }
        } else {
            // The network fallback is keyed by the section uuid, like the local query.
            AppComponent.getInstance().getNetworkModule().getHtmlTemplates(section.getUuid(), currentActivity, new DataCallback<HtmlTemplatePage>() {
                @Override
                public void onResult(boolean success, List<HtmlTemplatePage> items, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    currentActivity.hideSnackbarDelayed();
                    if (success && items != null && items.size() > 0) {
                        openHtmlPageDetail(currentActivity, (HtmlTemplatePage) items.get(0), section, isFavs);
                    } else if (error != null) {
                        currentActivity.showMessage(error);
                    }

                }

                @Override
                public void onComplete() {
                    currentActivity.showLoading();
                }
            });
        }
    }

    /**
     * Unlike the other content lists there is no one-item shortcut: the list screen, id 131, opens
     * for any item count.
     */
    public void openStaticDataList(BaseActivity currentActivity, Section section,  boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 131);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Id 132, StaticDataDetailFragment, with the entry under BUNDLE_KEY_SELECTED_ITEM and the
     * entry's own title.
     */
    public void openStaticDataDetail(BaseActivity currentActivity, StaticData data, Section section,  boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", data.getTitle());
        b.putParcelable("BUNDLE_KEY_SELECTED_ITEM", data);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }


    /**
     * Id 114, ContactDetailFragment; the title comes from the contact itself.
     */
    public void openContactDetail(BaseActivity currentActivity, Contact selectedItem, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedItem.getTitle());
        b.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 114);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Same one-item shortcut as openQuoteList, via openContactSection; the list screen uses id
     * 113.
     */
    public void openContactList(BaseActivity currentActivity, Section section, boolean isFavs) {
        if (section.getItemCount() == 1) {
            AsyncTaskRunner.getInstance().execute(
                    () -> queryContacts(currentActivity, section), (items) -> {
                        openContactSection(section, currentActivity, isFavs, (List<Contact>) items);
                    });
        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 113);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(currentActivity, ChildActivity.class);

            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                currentActivity.resultLauncher.launch(intent);
            } else {
                currentActivity.startActivity(intent);
            }
        }
    }

    /**
     * Raw List of the contacts stored for the section's uuid.
     */
    private static List queryContacts(BaseActivity currentActivity, Section section) {
        return AppComponent.getInstance().getDataModule().getContactsBySectionId(currentActivity, section.getUuid());
    }

    /**
     * Same local-then-network rule as openStorySection: the first contact opens without any
     * mismatch log.
     */
    private void openContactSection(Section section, BaseActivity currentActivity, boolean isFavs, List<Contact> items) {
        if (items != null && items.size() != 0) {
            if (items.size() > 0) {
                openContactDetail(currentActivity, (Contact) items.get(0), section, isFavs);
            }
        } else {
            AppComponent.getInstance().getNetworkModule().getContacts(section.getUuid(), currentActivity, new DataCallback<Contact>() {
                @Override
                public void onResult(boolean success, List<Contact> items, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    currentActivity.hideSnackbarDelayed();
                    if (success && items != null && items.size() > 0) {
                        openContactDetail(currentActivity, (Contact) items.get(0), section, isFavs);
                    } else if (error != null) {
                        currentActivity.showMessage(error);
                    }

                }

                @Override
                public void onComplete() {
                    currentActivity.showLoading();
                }
            });
        }
    }

    /**
     * Raw List of the media files stored for the section's uuid; feeds the one-item path of
     * openMediaFile.
     */
    private static List queryMediaFiles(BaseActivity currentActivity, Section section) {
        return AppComponent.getInstance().getDataModule().getMediaFilesBySectionId(currentActivity, section.getUuid());
    }
    /**
     * Opens the first media file, local or fetched, by calling openMediaFile again with that item.
     * Because the item is now non-null, the second call skips the lookup and dispatches on the
     * section type, so the recursion ends after one step. No gallery list is passed, so an image
     * gallery opens with a null item list.
     */
    private void openMediaItem(Section section, BaseActivity currentActivity, boolean isFavs, List<MediaFile> items) {
        if (items != null && items.size() != 0) {
            if (items.size() > 0) {
                openMediaFile(currentActivity, (MediaFile) items.get(0), section, isFavs);
            }
        } else {
            AppComponent.getInstance().getNetworkModule().getMediaFiles(section.getUuid(), currentActivity, new DataCallback<MediaFile>() {
                @Override
                public void onResult(boolean success, List<MediaFile> items, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    currentActivity.hideSnackbarDelayed();
                    if (success && items != null && items.size() > 0) {
                        openMediaFile(currentActivity, (MediaFile) items.get(0), section, isFavs);
                    } else if (error != null) {
                        currentActivity.showMessage(error);
                    }

                }

                @Override
                public void onComplete() {
                    currentActivity.showLoading();
                }
            });
        }
    }

    /**
     * Branches on the entry's type string, compared case-insensitively with the WebUrlType values.
     * A type matching none of the five opens nothing and logs nothing. The bundle built first is
     * reused by the external and full-screen branches, which is how their favourites flag reaches
     * the launch choice. The internal and HTML-source branches build their own bundles.
     */
    public void openWebUrlDetail(BaseActivity currentActivity, WebUrl selectedItem, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedItem.getTitle());
        b.putParcelable("BUNDLE_KEY_WEBURL", selectedItem);
        // equalsIgnoreCase is called on getWebUrlType(), so a null type throws
        // NullPointerException.
        if (selectedItem.getWebUrlType().equalsIgnoreCase(WebUrlType.EXTERNAL.getValue())) {
            AppComponent.getInstance().getAnalytics().logEvent(currentActivity, "WebUrl->show external url details", "Id=" + selectedItem.getUuid());
            String url = selectedItem.getFilepath();
            // An address not starting with http is treated as a stored path and resolved through
            // the storage module. A value starting with https also passes this check and is kept
            // unchanged. A null file path throws here.
            if (!url.startsWith("http")) {
                url = AppComponent.getInstance().getStorageModule().resolveImageUri(currentActivity, url);
            }
            openExternalUrl(currentActivity, section, b, url);
        } else if (selectedItem.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL.getValue())) {
            openWebUrlInternal(currentActivity, selectedItem, section, isFavs);
        } else if (selectedItem.getWebUrlType().equalsIgnoreCase(WebUrlType.HTML_SOURCE.getValue())) {
            openWebUrlHtmlSource(currentActivity, selectedItem, section, isFavs);
        } else if (selectedItem.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_LANDSCAPE.getValue())) {
            openFullScreenLandscape(currentActivity, section, b);
        } else if (selectedItem.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_PORTRAIT.getValue())) {
            openFullScreenPortrait(currentActivity, section, b);
        }

    }

    /**
     * Id 120, WebUrlInternalFragment. No theme id goes into this bundle, and the launch choice
     * uses isFavs directly instead of reading it back.
     */
    public void openWebUrlInternal(BaseActivity currentActivity, WebUrl selectedItem, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putParcelable("BUNDLE_KEY_WEBURL", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 120);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        intent.putExtras(b);
        if(isFavs) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Id 121, WebUrlHtmlSourceFragment; built the same way as openWebUrlInternal.
     */
    public void openWebUrlHtmlSource(BaseActivity currentActivity, WebUrl selectedItem, Section section, boolean isFavs) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putParcelable("BUNDLE_KEY_WEBURL", selectedItem);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 121);
        Intent intent = new Intent(currentActivity, ChildActivity.class);

        intent.putExtras(b);
        if(isFavs) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Raw List of the links stored for the section's uuid.
     */
    private static List queryWebUrls(BaseActivity currentActivity, Section section) {
        return AppComponent.getInstance().getDataModule().getWebUrlsBySectionId(currentActivity, section.getUuid());
    }
    /**
     * Same local-then-network rule as the other content types. The first entry goes through
     * openWebUrlDetail, so that entry's type still decides the screen.
     */
    private void openWebUrlSection(Section section, BaseActivity currentActivity, boolean isFavs, List<WebUrl> items) {
        if (items != null && items.size() != 0) {
            openWebUrlDetail(currentActivity, (WebUrl) items.get(0), section, isFavs);
        } else {
            AppComponent.getInstance().getNetworkModule().getWebUrls(section.getUuid(), currentActivity, new DataCallback<WebUrl>() {
                @Override
                public void onResult(boolean success, List<WebUrl> items, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(currentActivity, errorCode, error);
                    currentActivity.hideSnackbarDelayed();
                    if (success && items != null && items.size() > 0) {
                        openWebUrlDetail(currentActivity, (WebUrl) items.get(0), section, isFavs);
                    } else if (error != null) {
                        currentActivity.showMessage(error);
                    }

                }

                @Override
                public void onComplete() {
                    currentActivity.showLoading();
                }
            });
        }
    }

    /**
     * Same one-item shortcut as openQuoteList, via openWebUrlSection; the list screen uses id 119.
     */
    public void openWebUrlList(BaseActivity currentActivity, Section section , boolean isFavs) {
        if (section.getItemCount() == 1) {
            AsyncTaskRunner.getInstance().execute(
                    () -> queryWebUrls(currentActivity, section),
                    (items) -> {
                        openWebUrlSection(section, currentActivity, isFavs, (List<WebUrl>) items);
                    });
        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFavs);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 119);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
            Intent intent = new Intent(currentActivity, ChildActivity.class);

            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
                currentActivity.resultLauncher.launch(intent);
            } else {
                currentActivity.startActivity(intent);
            }
        }
    }

    /**
     * Hands the address to whichever app handles ACTION_VIEW for it. The read-permission flag lets
     * a content URI produced by resolveImageUri be opened by that app. The in-app bundle is still
     * attached as extras. If no app can handle the address, startActivity throws
     * ActivityNotFoundException, which this method does not catch.
     */
    private void openExternalUrl(BaseActivity currentActivity, Section section, Bundle b, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }


    /**
     * Reads the section's detail text as JSON and returns its layout field. The result is an empty
     * string when the detail is null or empty, is not valid JSON, or has no layout key; getString
     * throws JSONException for a missing key, and the catch absorbs it. A null section gives an
     * empty string too. Example: a detail of {"layout":"list"} yields list, which createFragment
     * turns into MediaListFragment.
     */
    public String getSectionLayout(final Context context, Section section) {
        try {
            final String compositeJSON = section.getDetail();
            if(compositeJSON != null && compositeJSON.length() > 0) {
                JSONObject json = new JSONObject(compositeJSON);
                return json.getString("layout");
            }
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * Central media dispatcher, called with or without a chosen item. With no item, a one-item
     * section loads its only file and comes back here with it, while other counts pick a list
     * screen by type. With an item, the section type decides the viewer. itemsArray is an optional
     * gallery list, and only its first element is used.
     */
    public void openMediaFile(BaseActivity currentActivity, MediaFile selectedItem, Section section, boolean isFavs, ArrayList<MediaFile>... itemsArray) {

        // A photo editor section with zero items opens the editor with the CAPTURE_IMAGE marker
        // instead of a file. This check runs before the null-item check, so it applies even when
        // an item is passed.
        if (section.getItemCount() == 0 && section.getSectionType() == SectionType.PHOTOEDITOR.getId()) {
            Intent intent = new Intent(currentActivity, PhotoEditorActivity.class);
            intent.putExtra("BUNDLE_KEY_URL", "CAPTURE_IMAGE");
            intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            currentActivity.startActivity(intent);
            return;

        } else if (selectedItem == null) {
            // An itemCount of exactly 1 triggers the lookup; 0, or 2 and up, opens a list screen.
            if (section.getItemCount() == 1) {
                AsyncTaskRunner.getInstance().execute(
                        () -> queryMediaFiles(currentActivity, section),
                        (items) -> {
                            openMediaItem(section, currentActivity, isFavs, (List<MediaFile>) items);
                        });
            } else {
                // Image galleries get the layout-dependent list (id 112), photo editor and frame
                // sections the detailed list (id 1124), and every other media type the generic
                // list (id 1121).
                if (section.getSectionType() == SectionType.IMAGEGALLERY.getId()) {
                    openImageGalleryList(currentActivity, section, isFavs);
                } else if (section.getSectionType() == SectionType.PHOTOEDITOR.getId() ||
                        section.getSectionType() == SectionType.PHOTOFRAME.getId()) {
                    openMediaCollection(currentActivity, section, isFavs);
                } else {
                    openGenericSection(currentActivity, section, isFavs);
                }
            }
            // This return keeps the item-based dispatch below from running with a null item.
            return;
        }


        if (section.getSectionType() == SectionType.IMAGEGALLERY.getId()) {
            int selectedItemIndex = 0;
            // For galleries the item's source holds the start index as text. A source of 4 opens
            // the pager at position 4, and null or empty gives 0. Non-numeric text makes parseInt
            // throw NumberFormatException.
            if (selectedItem.getSource() != null && selectedItem.getSource().length() > 0) {
                selectedItemIndex = Integer.parseInt(selectedItem.getSource());
            }

            ArrayList<MediaFile> items = null;
            if (itemsArray != null && itemsArray.length > 0) {
                // Only the first list passed is used; calls without the optional list leave items
                // null.
                items = itemsArray[0];
            }
            openImageGallery(currentActivity, section, items, selectedItemIndex, isFavs);
        } else if (section.getSectionType() == SectionType.WRITINGPAD.getId()) {
            openMediaFileDetail(currentActivity, section, selectedItem, isFavs);
        } else if (section.getSectionType() == SectionType.IMAGEPUZZLE.getId()) {
            openImagePuzzle(currentActivity, section);
        } else if (section.getSectionType() == SectionType.PHOTOEDITOR.getId()) {
            openPhotoEditor(currentActivity, selectedItem.getUrl(), section.getTitle());
        } else if (section.getSectionType() == SectionType.PHOTOFRAME.getId()) {
            openPhotoFrame(currentActivity, selectedItem.getUrl(), section.getBgImageUrl(), section.getTitle());
        } else if (section.getSectionType() == SectionType.SOUNDS.getId() ||
                section.getSectionType() == SectionType.AUDIO.getId()) {
            openSoundPlayer(currentActivity, selectedItem.getUrl(), selectedItem.getThumbUrl(), selectedItem.getTitle(), selectedItem.getSlideImages());
        } else if (section.getSectionType() == SectionType.RINGTONE.getId()) {
            // openRingtone takes thumb before url, so the arguments appear swapped relative to the
            // calls around this one.
            openRingtone(currentActivity, selectedItem.getThumbUrl(), selectedItem.getUrl(), selectedItem.getTitle());
        } else if (section.getSectionType() == SectionType.PDF.getId()) {
            openPdfReader(currentActivity, selectedItem.getUrl(), selectedItem.getThumbUrl(), selectedItem.getTitle());
        } else if (section.getSectionType() == SectionType.VIDEO.getId()) {
            // Any other section type falls through with nothing opened.
            openVideoPlayer(currentActivity, selectedItem.getUrl(), selectedItem.getThumbUrl(), selectedItem.getTitle());
        }
    }

    /**
     * Reuses the bundle from openWebUrlDetail and adds only the theme, so the screen gets the
     * section, the title, the favourites flag and the WebUrl parcel.
     */
    private void openFullScreenLandscape(BaseActivity currentActivity, Section section, Bundle b) {
        Intent intent = new Intent(currentActivity, FullScreenBrowserLandscapeActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        intent.putExtras(b);
        if (b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Same bundle handling as openFullScreenLandscape, starting the portrait browser activity
     * instead.
     */
    private void openFullScreenPortrait(BaseActivity currentActivity, Section section, Bundle b) {
        Intent intent = new Intent(currentActivity, FullScreenBrowserPortraitActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType());
        intent.putExtras(b);
        if (b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false)) {
            currentActivity.resultLauncher.launch(intent);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Shows a dialog after checks on both the dialog and its host. The dialog's simple class name
     * becomes the fragment tag, so two dialogs of the same class share a tag. Returns true only
     * once show has been called.
     */
    public static boolean showDialogFragment(BaseActivity currentActivity, DialogFragment dialog) {

        // A null dialog, or one already added, visible or being removed, returns false, so the
        // same instance is not shown twice.
        if (dialog == null || dialog.isAdded() || dialog.isVisible() || dialog.isRemoving()) {
            return false;
        }

        FragmentManager fm = currentActivity.getSupportFragmentManager();
        // Showing after the manager's state is saved would make the fragment transaction throw
        // IllegalStateException. A finishing or destroyed activity also returns false.
        if (fm == null || fm.isStateSaved() || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return false;
        }
        dialog.show(fm, dialog.getClass().getSimpleName());
        return true;
    }

    /**
     * Maps a fragment id written by the open methods to a fragment built from the same bundle; -1
     * and any unmatched id return null. Each branch handles one id, so a new screen needs a branch
     * here and an open method that writes the same id.
     */
    public Fragment createFragment(BaseActivity currentActivity, int FRAGMENT_TYPE, Bundle b) {

        Fragment f = null;

        // Returns early, before the bundle is touched, so a caller may pass a null bundle with -1.
        if (FRAGMENT_TYPE == -1) {
            return f;
        }

        // The section is read for every other id but used only by the 112 branch; a bundle without
        // a section gives null here.
        Section s = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");

        if (FRAGMENT_TYPE == 1124) {
            f = MediaDetailedListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 101) {
            f = MenuListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 1011) {
            f = MenuButtonsFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 123) {
            f = FavouritesFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 125) {
            f = FavMediaGridFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 126) {
            f = FavContactListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 127) {
            f = FavQuotesListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 128) {
            f = FavStoriesListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 129) {
            f = FavWebUrlListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 130) {
            f = FavHtmlPageListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 105) {
            f = SectionsFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 108) {
            f = QuotesListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 109) {
            f = QuotesDetailFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 107) {
            f = StoriesListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 106) {
            f = StoriesDetailFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 110) {
            f = ImageGalleryFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 1123) {
            f = WritingPadFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 112) {
            // For id 112 the favourites flag is set to false in the bundle before any fragment is
            // built from it.
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
            // The layout from the section's detail JSON decides first. list, in any case, builds
            // MediaListFragment. Anything else, including the empty string from a missing or bad
            // detail, goes on to the section-type check below.
            String layout = getSectionLayout(currentActivity, s);
            if(layout != null && layout.equalsIgnoreCase("list")){
                f = MediaListFragment.newInstance(b);
            } else {
                // Reads a section type from the bundle, defaulting to 0 when the key is absent;
                // values that match neither photo type fall to the grid.
                Long mfile = b.getLong("BUNDLE_KEY_SECTION_TYPE", 0L);
                if(mfile.equals(SectionType.PHOTOFRAME.getId()) || mfile.equals(SectionType.PHOTOEDITOR.getId())) {
                    f = MediaDetailedListFragment.newInstance(b);
                } else {
                    f = MediaGridFragment.newInstance(b);
                }
            }
        } else if (FRAGMENT_TYPE == 113) {
            f = ContactListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 114) {
            f = ContactDetailFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 117) {
            // AboutUsFragment takes no bundle, so nothing stored under id 117 reaches it through
            // this call.
            f = AboutUsFragment.newInstance();
        } else if (FRAGMENT_TYPE == 118) {
            f = WebBrowserFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 119) {
            f = WebUrlListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 120) {
            f = WebUrlInternalFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 121) {
            f = WebUrlHtmlSourceFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 115) {
            f = HtmlPageListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 116) {
            f = HtmlPageDetailFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 131) {
            f = StaticDataListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 132) {
            f = StaticDataDetailFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 133) {
            f = FavStaticDataListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 1122) {
            f = ImagePuzzleFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 1121) {
            f = MediaListFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 134) {
            f = AppLinksFragment.newInstance(b);
        } else if (FRAGMENT_TYPE == 1101) {
            f = ImageGalleryPagerItemFragment.newInstance(b);
        }
        return f;
    }

    /**
     * Creates the Router on the first call; later calls return the stored instance.
     */
    public static Router getInstance() {
        if(instance == null) {
            instance = new Router();
        }
        return instance;
    }

}
