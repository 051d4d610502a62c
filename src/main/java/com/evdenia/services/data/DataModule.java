/*
 * Keeps the app's downloaded data in a TinyDb store and reads it back for screens. Single objects
 * (the app, its update timestamp, the current menu, branding and the link lists) sit under fixed
 * keys, while menus, sections and content items go into per-class tables that are read whole with
 * getAll and filtered in memory. The ...Async methods hand a private worker to AsyncTaskRunner,
 * which runs it and passes its Boolean to a callback. Inserts of template pages, media files,
 * quotes, contacts, stories and web URLs queue a second task that saves the rows and restores
 * earlier likes. The app, current menu and branding are cached in fields after the first read, and
 * every store access goes through the lazily obtained getStore.
 */
package com.evdenia.services.data;

import android.content.Context;

import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseModule;
import com.google.android.ads.ContentEntity;
import com.google.android.ads.SectionImage;
import com.google.android.ads.SectionQuote;
import com.google.android.ads.TinyDb;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.services.flow.SectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * DataModule class is a module class where we can write business code and logics. Managing Data.
 */
public class DataModule extends BaseModule {

    private final String logTag = "DataModule";
    /**
     * Store handle, obtained by the first getStore call and reused by every later call in this
     * module.
     */
    private TinyDb store;
    /**
     * Cached App, filled by insertApp or by the first getApp that finds one in the store; once it
     * is set, getApp stops reading the store, so the field and not the stored value is what
     * callers see.
     */
    App app = null;
    /**
     * Cached current menu, set by setCurrentMenu or loaded on demand by getCurrentMenu; like the
     * app cache, once it is non-null the store is no longer consulted for it.
     */
    Menu currentMenu = null;
    Section currentSection = null;
    /**
     * Cached branding: getBrandingEntity fills it with the stored value or a new default object,
     * and insertBrandingEntity replaces it after a successful write.
     */
    private BrandingEntity brandingEntity;

    /**
     * Creates a new DataModule object.
     *
     * @param appComponent application component
     */
    public DataModule(AppComponent appComponent) {
        // Only hands the component to BaseModule; no store is opened here, because getStore
        // obtains it on first use with whatever Context that first caller passes.
        super(appComponent);
    }


    /**
     * Worker for insertAppAsync, run on the runner thread. The cache field is set before the store
     * write, so if put throws, the cache already holds the new app while the store keeps the old
     * one, and the method reports false.
     */
    private Boolean insertApp(App app, Context context) {
        try {
            this.app = app;
            getStore(context).put("KEY_App", app);
            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[39]insertApp:", e);
            return false;
        }

    }

    /**
     * @param context Android context
     * @return App domain object
     */
    public App getApp(Context context) {
        try {
            // The store is read only while the cache is empty; a missing value leaves the field
            // null, so the next call reads the store again. On a read failure the exception is
            // logged, null is returned and the field is left as it was.
            if (this.app == null) {
                app = getStore(context).get("KEY_App", App.class);
            }
            return app;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[40]getApp:", e);
            return null;
        }
    }

    /**
     * Overwrites the whole timestamp object under its key. A null argument is refused with false,
     * so the stored value stays as it was and insertAppTimestampAsync's callback receives false.
     */
    private Boolean insertAppTimestamp(AppTimestamp appTimestamp, Context context) {
        try {
            if (appTimestamp == null) {
                return false;
            }
            getStore(context).put("KEY_AppTimestamp", appTimestamp);
            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[7]insertAppTimestamp:" + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Returns the stored timestamp, or a new one for this app if none is stored.
     *
     * @param context Android context
     * @return AppTimestamp domain object
     */
    public AppTimestamp getAppTimestamp(Context context) {
        // A missing value and a failed read both fall through to the same default object. That
        // default is not written back here; it is stored only when one of the update methods or
        // insertAppTimestamp saves it.
        AppTimestamp appTimestamp = null;

        try {
            appTimestamp = getStore(context).get("KEY_AppTimestamp", AppTimestamp.class);
            if (appTimestamp != null) {
                return appTimestamp;
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[8]getAppTimestamp:" + e.getMessage(), e);
        }

        // A fresh timestamp with only the app uuid set; all its flags and its list of per-section
        // content flags are whatever AppTimestamp's constructor gives them.
        appTimestamp = new AppTimestamp();
        appTimestamp.setAppUuid("YOUR_APP_UUID");

        return appTimestamp;
    }

    /**
     * @param context Android context
     * @return true/false
     */
    public boolean truncateAppTimestamp(Context context) {
        try {
            // Removes the key from the default store; from then on getAppTimestamp returns a new
            // default object until another timestamp is inserted. resetAppTimestamp calls this on
            // the caller's thread.
            getStore(context).deleteFromDefault("KEY_AppTimestamp");

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[14]truncateAppTimestamp:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * These update methods read the timestamp at the moment they run, change one field, and write
     * the whole object back in the same task, so a queued update reads the one before it.
     */
    private Boolean updateAppUpdateFlag(Context context, boolean isAvailable) {
        try {
            // insertAppTimestamp's Boolean is not checked, so a true result here means the flag
            // was set on the object read just now, not that the write back succeeded.
            AppTimestamp appTimestamp = getAppTimestamp(context);

            appTimestamp.setAppUpdateAvailable(isAvailable);

            insertAppTimestamp(appTimestamp, context);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[9]updateTimestampStatusOfApp:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param updateFlag    true/false
     */
    private Boolean updateSectionUpdateFlag(Context context, boolean updateFlag) {
        try {
            AppTimestamp appTimestamp = getAppTimestamp(context);

            // Only the section flag changes; the app flag, the menu flag and the per-section
            // content flags are written back exactly as they were read.
            appTimestamp.setSectionUpdateAvailable(updateFlag);

            insertAppTimestamp(appTimestamp, context);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[10]updateTimestampStatusOfSection:" + e.getMessage(), e);
        }

        return false;
    }

    private Boolean updateMenuUpdateFlag(Context context, boolean isAvailable) {
        try {
            AppTimestamp appTimestamp = getAppTimestamp(context);

            // Only the menu flag changes; every other flag in the timestamp is written back as it
            // was read.
            appTimestamp.setMenuUpdateAvailable(isAvailable);

            insertAppTimestamp(appTimestamp, context);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[11]updateTimestampStatusOfMenu:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * Keeps the per-section content flags inside the timestamp: the first entry whose section uuid
     * matches is updated and the loop stops, otherwise a new entry is appended. For example, with
     * entries for s1 and s2, a call for s2 with false updates that entry, and a call for s3 with
     * true adds a third. The method is synchronized on this module, which serialises calls to it
     * but not against the other update methods that also rewrite the timestamp.
     */
    private synchronized Boolean setContentsUpdateFlag(Context context, String sectionUuid, boolean isFlagAvailable) {
        try {
            AppTimestamp appTimestamp = getAppTimestamp(context);
            boolean hasUpdateFlag = false;

            for (AppContentsTimestampFlag contentsUpdateFlag : appTimestamp.getContentsUpdateFlags()) {
                // getSectionUuid() is called on each stored entry and equals is invoked on its
                // result, so an entry whose uuid is null makes this throw, and the catch logs it
                // and returns false without writing.
                if (contentsUpdateFlag.getSectionUuid().equals(sectionUuid)) {
                    hasUpdateFlag = true;

                    contentsUpdateFlag.setUpdateAvailable(isFlagAvailable);

                    break;
                }
            }

            if (!hasUpdateFlag) {
                AppContentsTimestampFlag contentsUpdateFlag = new AppContentsTimestampFlag();

                contentsUpdateFlag.setSectionUuid(sectionUuid);
                contentsUpdateFlag.setUpdateAvailable(isFlagAvailable);

                // The new entry is added to the list returned by getContentsUpdateFlags, and it
                // reaches the store only as part of the object written on the next step.
                appTimestamp.getContentsUpdateFlags().add(contentsUpdateFlag);
            }

            insertAppTimestamp(appTimestamp, context);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[13]setAppContentsTimestampFlagStatus:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * Queues insertItemsWithLikes on the runner with an empty callback, so its result is dropped.
     * The insert methods that call this return as soon as the task is queued, so their own
     * callbacks can run before the rows are actually saved.
     */
    private <T extends ContentEntity> void insertItemsAsync(Context context, Class<T> clazz, List<T> items) {
        AsyncTaskRunner.getInstance().execute(() -> this.insertItemsWithLikes(items, context, clazz), (Boolean result) -> {
        });
    }

    /**
     * @param context Android context
     */
    public TinyDb getStore(Context context) {
        // The Context passed on the first call is the one given to TinyDb.getInstance; contexts
        // passed on later calls are not used by this method.
        if (this.store == null) {
            this.store = TinyDb.getInstance(context);
        }
        return this.store;
    }

    /**
     * Stores the raw list as one value under its key. A null or empty list is refused with false,
     * which leaves the previous list in place; clearing the key takes truncateSimilarAppLinks.
     */
    private Boolean insertSimilarAppLinks(List similarAppLinks, Context context) {
        try {
            if (similarAppLinks == null || similarAppLinks.isEmpty()) {
                return false;
            }

            getStore(context).put("KEY_AppLinkSimilar", similarAppLinks);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[27]insertSimilarAppLinks:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * Same rule as the similar links: a null or empty list is refused and the stored promoted list
     * is kept.
     */
    private Boolean insertPromotedAppLinks(List promotedAppLinks, Context context) {
        try {
            if (promotedAppLinks == null || promotedAppLinks.isEmpty()) {
                return false;
            }

            getStore(context).put("KEY_AppLinkPromoted", promotedAppLinks);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[30]insertPromotedAppLinks:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * Same rule again for the full link list: only a non-empty list replaces what is stored.
     */
    private Boolean insertAllAppLinks(List allAppLinks, Context context) {
        try {
            if (allAppLinks == null || allAppLinks.isEmpty()) {
                return false;
            }

            getStore(context).put("KEY_AppLinkAll", allAppLinks);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[24]insertAllAppLinks:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param socialMedias list of social media links
     */
    private Boolean insertSocialMediaLinks(List<SocialMediaLink> socialMedias, Context context) {
        try {
            if (socialMedias == null || socialMedias.isEmpty()) {
                return false;
            }

            getStore(context).put("KEY_SocialMediaLink", socialMedias);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[58]insertSocialMediaLink:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param context         Android context
     */
    public boolean truncatePerFilesEntities(Context context) {
        try {
            // Clears the whole PERFilesEntity table by its class name. Inserts add rows with
            // saveAll and clear nothing first, so replacing the set takes this truncate followed
            // by an insert.
            getStore(context).clearTable(PERFilesEntity.class.getName());

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[17]truncatePERFilesEntity:" + e.getMessage(), e);
        }

        return false;
    }

    public void insertPerFilesEntitiesAsync(Context context, List<PERFilesEntity> perFilesEntities, AsyncTaskRunner.Callback<Boolean> callback) {
        // Runs insertPerFilesEntities on the runner; the callback receives that method's Boolean.
        AsyncTaskRunner.getInstance().execute(() -> this.insertPerFilesEntities(perFilesEntities, context), callback);
    }

    /**
     * @param context         android context
     */
    private Boolean insertPerFilesEntities(List<PERFilesEntity> perFilesEntities, Context context) {
        try {
            // A null or empty list is refused with false before the store is touched.
            if (perFilesEntities == null || perFilesEntities.isEmpty()) {
                return false;
            }

            getStore(context).saveAll(perFilesEntities);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[15]insertPERFilesEntity:" + e.getMessage(), e);

            return true;
        }
    }

    /**
     * @param title
     * @param type
     * @param context       Android context
     * @return PERFilesEntity object
     */
    public List<PERFilesEntity> getPerFilesEntities(String title, Long type, Context context) {
        // Scans every stored row. The type is compared as text: the row's type must equal
        // String.valueOf(type), so type 3L matches a row typed "3", and a null type argument
        // becomes the text "null". A null title drops the title test and matches on type alone;
        // otherwise both must match exactly. A row with a null title or type makes equals throw,
        // and the catch then returns an empty list for the whole call.
        try {
            List<PERFilesEntity> perFilesEntities = getStore(context).getAll(PERFilesEntity.class);

            List<PERFilesEntity> result = new ArrayList();

            for (PERFilesEntity perFilesEntity : perFilesEntities) {
                if (title != null
                        ? perFilesEntity.getTitle().equals(title) && perFilesEntity.getType().equals(String.valueOf(type))
                        : perFilesEntity.getType().equals(String.valueOf(type))) {
                    result.add(perFilesEntity);
                }
            }

            return result;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[16]getPERFilesEntity:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public boolean truncatePerSetEntities(Context context) {
        try {
            // Clears every PERSetEntity row by table name; as with the files table, an insert does
            // not clear first.
            getStore(context).clearTable(PERSetEntity.class.getName());

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[20]truncatePERSetEntity:" + e.getMessage(), e);
        }

        return false;
    }

    public void insertPerSetEntitiesAsync(Context context, List<PERSetEntity> perSetEntities, AsyncTaskRunner.Callback<Boolean> callback) {
        // Runs insertPerSetEntities on the runner and passes its Boolean to the callback.
        AsyncTaskRunner.getInstance().execute(() -> this.insertPerSetEntities(perSetEntities, context), callback);
    }

    /**
     * @param context   Android context
     * @param perSetEntities
     */
    private Boolean insertPerSetEntities(List<PERSetEntity> perSetEntities, Context context) {
        try {
            // A null or empty list is refused with false and nothing is written.
            if (perSetEntities == null || perSetEntities.isEmpty()) {
                return false;
            }

            getStore(context).saveAll(perSetEntities);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[18]insertPERSetEntity:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param context Android context
     * @return PERSetEntity object
     */
    public List<PERSetEntity> getPerSetEntities(String title, Long type, Context context) {
        // Unlike getPerFilesEntities, the row's type is compared with the Long argument itself
        // through equals, not with its text form. A null title means only the type is tested. Rows
        // are returned in store order, unsorted, and any exception gives an empty list.
        try {
            List<PERSetEntity> perSetEntities = getStore(context).getAll(PERSetEntity.class);

            List<PERSetEntity> result = new ArrayList();

            for (PERSetEntity perSetEntity : perSetEntities) {
                if (title != null) {
                    if (perSetEntity.getTitle().equals(title) && perSetEntity.getType().equals(type)) {
                        result.add(perSetEntity);
                    }
                } else {
                    if (perSetEntity.getType().equals(type)) {
                        result.add(perSetEntity);
                    }
                }
            }

            return result;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[19]getPERSetEntity:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * Saves the items and marks again as liked the stored items that were liked before.
     *
     * @param context      Android context
     * @return true/false
     */

    private <T extends ContentEntity> Boolean insertItemsWithLikes(List<T> items, Context context, Class<T> clazz) {
        // Reads the stored rows before saving so their liked state is known. After saveAll, each
        // row that was liked is read again by uuid, which picks up the row as stored after the
        // save, set liked and saved. For example, if Q1 was stored liked and the new batch holds
        // Q1 and Q2 with likes unset, Q1 ends up liked and Q2 does not. A null or empty batch is
        // logged and refused with false, leaving stored rows as they were. This method has no
        // catch, so a store failure propagates to the runner.
        if (items == null || items.isEmpty()) {
            AppComponent.getInstance().getLogger().logError("DataModule", "insertItemsWithLikeGeneric::items are null");
            return false;
        }

        List<T> itemsStored = getStore(context).getAll(clazz);
        // The save must come after the read above; in the other order the read would return the
        // new rows, whose liked flags come from the incoming batch, and earlier likes would be
        // lost.
        getStore(context).saveAll(items);

        if (itemsStored != null) {
            for (T item : itemsStored) {
                if (item.isLiked()) {
                    item = getStore(context).get(clazz, item.getUuid());
                    item.setLiked(true);
                    getStore(context).save(item);
                }
            }
        } else
            getStore(context).saveAll(items);

        return true;
    }

    /**
     * @param context      Android context
     * @return list of AppLink.
     */
    public List<AppLink> getSimilarAppLinks(Context context) {
        try {
            // The list comes back as a raw ArrayList and is copied into a new ArrayList. A missing
            // key and a read failure both give the immutable Collections.emptyList(), so callers
            // must not add to the result in that case.
            List<AppLink> appLinks = getStore(context).get("KEY_AppLinkSimilar", ArrayList.class);

            if (appLinks != null) {
                return new ArrayList<>(appLinks);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[28]getSimilarAppLink:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return true/false
     */
    public boolean truncateSimilarAppLinks(Context context) {
        try {
            // Deletes the similar links key; afterwards getSimilarAppLinks returns an empty list
            // until new links are inserted.
            getStore(context).deleteFromDefault("KEY_AppLinkSimilar");

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[29]truncateSimilarAppLink:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param context Android context
     * @return list of AppLink.
     */
    public List<AppLink> getPromotedAppLinks(Context context) {
        try {
            // Same read and copy as the similar links, under the promoted key.
            List<AppLink> appLinks = getStore(context).get("KEY_AppLinkPromoted", ArrayList.class);

            if (appLinks != null) {
                return new ArrayList<>(appLinks);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[31]getPromotedAppLink():" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context.
     */
    public boolean truncatePromotedAppLinks(Context context) {
        try {
            // Deletes the promoted links key from the default store.
            getStore(context).deleteFromDefault("KEY_AppLinkPromoted");

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[32]truncatePromotedAppLink:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param context Android context
     * @return list of AppLink.
     */
    public List<AppLink> getAllAppLinks(Context context) {
        try {
            // Same read and copy as the similar links, under the key for all links.
            List<AppLink> appLinks = getStore(context).get("KEY_AppLinkAll", ArrayList.class);

            if (appLinks != null) {
                return new ArrayList<>(appLinks);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[25]getAllAppLink:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return true/false
     */
    public boolean truncateAllAppLinks(Context context) {
        try {
            // Deletes the key for all links from the default store.
            getStore(context).deleteFromDefault("KEY_AppLinkAll");

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[26]truncateAllAppLink:" + e.getMessage(), e);
        }

        return false;
    }


    /**
     * @param context Android context
     * @return list of SocialMediaLink.
     */
    public List<SocialMediaLink> getSocialMediaLinks(Context context) {
        try {
            // Same read and copy as the app link lists; with no stored value the result is the
            // immutable empty list.
            List<SocialMediaLink> appLinks = getStore(context).get("KEY_SocialMediaLink", ArrayList.class);

            if (appLinks != null) {
                return new ArrayList<>(appLinks);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[59]getSocialMediaLink:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public void insertAllAppLinksAsync(Context context, List<AppLink> allAppLinks, AsyncTaskRunner.Callback<Boolean> callback) {
        // Each of these wrappers hands its private insert to AsyncTaskRunner and passes the
        // Boolean to the caller's callback. The list reference is captured by the lambda, not
        // copied, so changes the caller makes to it before the task runs are seen by the task.
        AsyncTaskRunner.getInstance().execute(() -> this.insertAllAppLinks(allAppLinks, context), callback);
    }

    public void insertSimilarAppLinksAsync(Context context, List<AppLink> similarAppLinks, AsyncTaskRunner.Callback<Boolean> callback) {
        AsyncTaskRunner.getInstance().execute(() -> this.insertSimilarAppLinks(similarAppLinks, context), callback);
    }

    /**
     * @param context Android context
     */
    public void insertPromotedAppLinksAsync(Context context, List<AppLink> promotedAppLinks, AsyncTaskRunner.Callback<Boolean> callback) {
        AsyncTaskRunner.getInstance().execute(() -> this.insertPromotedAppLinks(promotedAppLinks, context), callback);
    }

    /**
     * @param context Android context
     * @param callback     Runner call
     */
    public void insertSocialMediaLinksAsync(Context context, List<SocialMediaLink> socialMedias, AsyncTaskRunner.Callback<Boolean> callback) {
        AsyncTaskRunner.getInstance().execute(() -> this.insertSocialMediaLinks(socialMedias, context), callback);
    }

    /**
     * @param callback
     * @param context  Android context
     */
    public void insertAppAsync(Context context, App app, AsyncTaskRunner.Callback<Boolean> callback) {
        // The cached app is replaced only when the task runs, so getApp called right after this
        // can still return the previous app.
        AsyncTaskRunner.getInstance().execute(() -> this.insertApp(app, context), callback);
    }

    /**
     * @param context      Android context
     * @param callback     Runner call
     */
    public void insertAppTimestampAsync(Context context, AppTimestamp appTimestamp, AsyncTaskRunner.Callback<Boolean> callback) {
        // A null timestamp reaches insertAppTimestamp and the callback receives false.
        AsyncTaskRunner.getInstance().execute(() -> this.insertAppTimestamp(appTimestamp, context), callback);
    }

    /**
     * @param context  Android context
     */
    public void updateAppUpdateFlagAsync(Context context, boolean isAvailable) {
        // The empty callback drops the result, so the caller gets no signal when the flag has been
        // written.
        AsyncTaskRunner.getInstance().execute(() -> this.updateAppUpdateFlag(context, isAvailable), (Boolean result) -> {
        });
    }

    /**
     * @param context Android context
     */
    public void updateSectionUpdateFlagAsync(Context context, boolean updateFlag) {
        // Queues the section flag change; like the other flag updates, nothing reports when it has
        // been written.
        AsyncTaskRunner.getInstance().execute(() -> this.updateSectionUpdateFlag(context, updateFlag), (Boolean result) -> {
        });
    }

    /**
     * @param context      android context
     * @param callback     Runner call
     */
    public void insertMenusAsync(Context context, List<Menu> menus, AsyncTaskRunner.Callback<Boolean> callback) {
        // The callback receives insertMenus' result: false for a null or empty list or a failed
        // save.
        AsyncTaskRunner.getInstance().execute(() -> this.insertMenus(menus, context), callback);
    }

    /**
     * @param context android context
     */
    private Boolean insertMenus(List<Menu> menus, Context context) {
        // Adds the menus with saveAll; no table is cleared here, so truncating old menus is not
        // part of this insert.
        try {
            if (menus == null || menus.isEmpty()) {
                return false;
            }

            getStore(context).saveAll(menus);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[42]insertMenus:" + e.getMessage(), e);
        }

        return false;
    }

    public void setCurrentMenuAsync(Context context, Menu currentMenu) {
        // Cache and store are both updated on the runner thread, so getCurrentMenu called before
        // the task runs still returns the previous menu.
        AsyncTaskRunner.getInstance().execute(() -> this.setCurrentMenu(currentMenu, context), (Boolean result) -> {
        });
    }

    /**
     * @param context Android context
     */
    private Boolean setCurrentMenu(Menu currentMenu, Context context) {
        // A null menu is logged and refused, so the previous current menu stays in both cache and
        // store.
        try {
            if (currentMenu != null) {
                this.currentMenu = currentMenu;
                getStore(context).put("KEY_CurrentMenu", currentMenu);
                return true;
            } else {
                AppComponent.getInstance().getLogger().logError("DataModule", "Error in setCurrentMenu(): menu object is null");
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[43]setCurrentMenu:", e);
        }

        return false;
    }

    /**
     * @param context Android context
     * @return current Menu
     */
    public Menu getCurrentMenu(Context context) {
        // Reads the stored menu only while the cache is empty; once set, the cached object is
        // returned without touching the store. A read failure is logged and null is returned.
        try {
            if (this.currentMenu == null) {
                this.currentMenu = getStore(context).get("KEY_CurrentMenu", Menu.class);
            }
            return this.currentMenu;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[45]getCurrentMenu:" + e.getMessage(), e);
        }

        return null;
    }

    /**
     * @param context Android context
     * @return list of domain object.
     */
    public List<Menu> getAllMenus(Context context) {
        // Sorts the list returned by the store in place, by Menu's natural order. If the store
        // returns null, the sort throws and the catch gives an empty list.
        try {
            List<Menu> menus = getStore(context).getAll(Menu.class);
            Collections.sort(menus);
            return menus;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[46]getAllMenus:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return list of domain object.
     */
    public List<Menu> getMenusByFilter(Context context, String filter) {
        // Case-insensitive substring match on each menu's title, keeping punctuation and spaces,
        // unlike the section filter. An empty filter matches every menu because indexOf of an
        // empty string is 0; a null filter or a menu with a null title throws, and the whole call
        // returns an empty list. Example: filter "day" matches the title "Holidays". The matches
        // are sorted again after filtering.
        try {
            List<Menu> menus = getAllMenus(context);

            List<Menu> matchedMenus = new ArrayList<Menu>();

            if (menus != null && menus.size() > 0) {
                for (Menu menu : menus) {
                    if (menu.getTitle().toLowerCase().indexOf(filter.toLowerCase()) != -1) {
                        matchedMenus.add(menu);
                    }
                }
            }

            Collections.sort(matchedMenus);

            return matchedMenus;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[47]getMenuByFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }


    /**
     * @param context Android context
     * @return list of domain object.
     */
    public List<Section> getSectionsByMenuId(Context context, String menuUuid) {
        // Exact match on the menu uuid, then sorted in Section's natural order. A section whose
        // menu uuid is null throws on equals and the catch returns an empty list for the whole
        // call; a null menuUuid argument matches no section.
        try {
            List<Section> sections = getAllSections(context);

            List<Section> matchSections = new ArrayList<Section>();

            for (Section section : sections) {
                String sectionMenuUuid = section.getMenuUuid();

                if (sectionMenuUuid.equals(menuUuid)) {
                    matchSections.add(section);
                }
            }

            // Sort sections before return
            Collections.sort(matchSections);

            return matchSections;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[55]getSectionByMenuId:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return list of Section.
     */
    public List<Section> getLikedSections(Context context) {
        // Selects sections for which the app config reports the LIKES feature enabled; no liked
        // flag on the section itself is read. The result is sorted in Section's natural order.
        try {
            List<Section> sections = getAllSections(context);

            List<Section> likedSections = new ArrayList<Section>();

            for (Section section : sections) {
                if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "LIKES")) {
                    likedSections.add(section);
                }
            }

            // Sort sections before return
            Collections.sort(likedSections);
            return likedSections;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[54]getSectionByLikesEnable:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param  context  Android context
     * @param  callback Runner call
     */
    public void insertSectionsAsync(Context context, List<Section> sections, AsyncTaskRunner.Callback<Boolean> callback) {
        AsyncTaskRunner.getInstance().execute(() -> this.insertSections(sections, context), callback);
    }

    /**
     * @param context Android context
     * @return list of Section.
     */
    public List<Section> getAllSections(Context context) {
        // Returns the store's list as it comes, unsorted; the section queries in this module sort
        // their own results.
        try {
            List<Section> sections = getStore(context).getAll(Section.class);
            return sections;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[51]getAllSections:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return true/false
     */
    private Boolean insertSections(List<Section> sections, Context context) {
        // A null or empty list is refused with false; otherwise the sections are added with
        // saveAll and nothing is cleared.
        try {
            if (sections == null || sections.isEmpty()) {
                return false;
            }

            getStore(context).saveAll(sections);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[49]insertSection:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param context     Android context
     * @param sectionUuid : UUID of section object
     * @return Section.
     */
    public Section getCurrentSection(Context context, String sectionUuid) {
        try {
            // Reads the section by uuid from the store on each call; nothing is cached here, and a
            // read failure gives null.
            Section section = getStore(context).get(Section.class, sectionUuid);
            return section;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[50]getCurrentSection:", e);
        }

        return null;
    }

    /**
     * @param context Android context
     * @return Sorted list of Section.
     */
    public List<Section> getSectionsByMenuIdAndFilter(Context context, String menuUuid, String filter) {
        // Both the filter and each title are reduced to ASCII letters and digits and upper-cased
        // before the substring test. Example: filter "good-morning" becomes "GOODMORNING" and
        // matches the title "Good Morning 2", which becomes "GOODMORNING2". A filter with no
        // letters or digits becomes empty and matches every section of the menu; a null filter
        // throws and gives an empty list.
        try {
            List<Section> sections = getStore(context).getAll(Section.class);

            if (sections != null) {
                List<Section> matchedSections = new ArrayList<>();

                String filterToCompare = filter.replaceAll("[^A-Za-z0-9]", "").toUpperCase();

                for (Section section : sections) {
                    String title = section.getTitle().replaceAll("[^A-Za-z0-9]", "").toUpperCase();

                    if (section.getMenuUuid().equals(menuUuid) && title.indexOf(filterToCompare) != -1) {
                        matchedSections.add(section);
                    }
                }

                // Sort sections before return
                Collections.sort(matchedSections);
                return matchedSections;
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[56]getSectionByMenuIdAndFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return Sorted list of Section.
     */
    public List<Section> getLikedSectionsBySectionType(Context context, Long sectionTypeId) {
        // Keeps sections of the given type that also have the LIKES feature enabled in the app
        // config; the type is compared with equals on the Long, and the result is sorted.
        try {
            List<Section> sections = getAllSections(context);

            List<Section> matchedSections = new ArrayList<>();

            for (Section section : sections) {
                if (section.getSectionType().equals(sectionTypeId) && AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "LIKES")) {
                    matchedSections.add(section);
                }
            }

            // Sort sections before return
            Collections.sort(matchedSections);
            return matchedSections;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[52]getSectionBySectionTypeAndLikesEnable:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @return Sections of the given type keyed by uuid.
     */
    public Map<String, Section> getSectionMapBySectionType(Context context, Long sectionTypeId) {
        // Uses a TreeMap, so keys iterate in uuid order, and of two sections with the same uuid
        // the later one in store order is kept. A null uuid makes TreeMap.put throw, so the catch
        // then returns an empty map. getBackgroundImageResources uses this map to find a content
        // item's section by its section uuid.
        try {
            List<Section> sections = getAllSections(context);

            Map<String, Section> matchedSections = new TreeMap<>();

            for (Section section : sections) {
                if (section.getSectionType().equals(sectionTypeId)) {
                    matchedSections.put(section.getUuid(), section);
                }
            }

            return matchedSections;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[53]getSectionBySectionTypeAndLikesEnable:" + e.getMessage(), e);
        }

        return Collections.emptyMap();
    }

    /**
     * @param callback
     */
    public void insertHtmlTemplatePagesAsync(Context context, List<HtmlTemplatePage> htmlTemplatePages, AsyncTaskRunner.Callback<Boolean> callback) {
        // The callback receives insertHtmlTemplatePages' result, which only says the save task was
        // queued.
        AsyncTaskRunner.getInstance().execute(() -> this.insertHtmlTemplatePages(htmlTemplatePages, context), callback);
    }

    /**
     * @param context Android context
     * @return true/false
     */
    private Boolean insertHtmlTemplatePages(List<HtmlTemplatePage> htmlTemplatePages, Context context) {
        try {
            // A null or empty list is refused here, before a save task is queued.
            if (htmlTemplatePages == null || htmlTemplatePages.isEmpty()) {
                return false;
            }

            // Queues the save and like restoration as a second task, so true below means queued,
            // not stored.
            insertItemsAsync(context, HtmlTemplatePage.class, htmlTemplatePages);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[61]insertHtmlTemplatePage:" + e.getMessage(), e);
        }

        return false;
    }

    public void updateHtmlTemplatePageAsync(Context context, HtmlTemplatePage htmlTemplatePage) {
        // The result is dropped by the empty callback, so the caller gets no signal when the page
        // is written.
        AsyncTaskRunner.getInstance().execute(() -> this.updateHtmlTemplatePage(context, htmlTemplatePage), (Boolean result) -> {
        });
    }

    /**
     * @param context Android context
     * @return true/false
     */
    private Boolean updateHtmlTemplatePage(Context context, HtmlTemplatePage htmlTemplatePage) {
        try {
            // Writes one page row with save, which persists changes to a single item without
            // running the batch insert and its like restoration.
            getStore(context).save(htmlTemplatePage);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[62]updateHtmlTemplatePage:" + htmlTemplatePage, e);
        }

        return false;
    }

    /**
     * @param context         Android context
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionId(Context context, String sectionUuid) {
        try {
            // The generic query has no catch, so its failures are caught and logged here and
            // turned into an empty list.
            return queryBySectionId(context, HtmlTemplatePage.class, sectionUuid);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[63]getHtmlTemplatePageBySectionId:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Normalised substring search over the pages of one section; see
            // queryBySectionIdAndFilter for how filter and content are compared.
            return queryBySectionIdAndFilter(context, HtmlTemplatePage.class, sectionUuid, filter);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[64]getHtmlTemplatePageBySectionIdAndFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public List<HtmlTemplatePage> getLikedHtmlTemplatePages(Context context) {
        try {
            // Pages whose liked flag is set, in store order.
            return queryLikedItems(context, HtmlTemplatePage.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[65]getHtmlTemplatePageLiked:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param callback        Runner call
     */
    public void insertMediaFilesAsync(Context context, List<MediaFile> mediaFiles, AsyncTaskRunner.Callback<Boolean> callback) {
        // The callback's true only means insertMediaFiles queued the save; the files are stored
        // later by insertItemsWithLikes.
        AsyncTaskRunner.getInstance().execute(() -> this.insertMediaFiles(mediaFiles, context), callback);
    }

    /**
     * @param context Android context
     * @return true/false
     */
    private Boolean insertMediaFiles(List<MediaFile> mediaFiles, Context context) {
        try {
            if (mediaFiles == null || mediaFiles.isEmpty()) {
                return false;
            }

            // Queues the save and like restoration for the media files as a separate task.
            insertItemsAsync(context, MediaFile.class, mediaFiles);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[67]insertMediaFile:" + e.getMessage(), e);
        }

        return false;
    }

    public void updateMediaFileAsync(Context context, MediaFile mediaFile) {
        AsyncTaskRunner.getInstance().execute(() -> this.updateMediaFile(context, mediaFile), (Boolean result) -> {
        });
    }

    /**
     * @param context Android context
     * @return true/false
     */
    private Boolean updateMediaFile(Context context, MediaFile mediaFile) {
        try {
            // Saves one media file row as given, without the like restoration of the batch insert.
            getStore(context).save(mediaFile);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[68]updateMediaFile:" + mediaFile, e);
        }

        return false;
    }

    /**
     * @param context         Android context
     * @param sectionUuid : UUID of section object
     * @return list of MediaFile.
     */
    public List<MediaFile> getMediaFilesBySectionId(Context context, String sectionUuid) {
        try {
            // Media files of one section in store order, unsorted; a failure gives an empty list.
            return queryBySectionId(context, MediaFile.class, sectionUuid);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[69]getMediaFileBySectionId:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     * @return list of MediaFile.
     */
    public List<MediaFile> getMediaFilesBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Normalised substring search over one section's media files, using each file's
            // getContentForSearch text.
            return queryBySectionIdAndFilter(context, MediaFile.class, sectionUuid, filter);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[70]getMediaFileBySectionIdAndFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public List<MediaFile> getLikedMediaFiles(Context context) {
        try {
            // Media files whose liked flag is set.
            return queryLikedItems(context, MediaFile.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[71]getMediaFileLiked:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context    Android context
     * @param callback    Runner call
     */
    public void insertQuotesAsync(Context context, List<Quote> quotes, AsyncTaskRunner.Callback<Boolean> callback) {
        // As with the other content inserts, the callback can run before the quotes are saved.
        AsyncTaskRunner.getInstance().execute(() -> this.insertQuotes(quotes, context), callback);
    }

    /**
     * @return true/false
     */
    private Boolean insertQuotes(List<Quote> quotes, Context context) {
        try {
            if (quotes == null || quotes.isEmpty()) {
                return false;
            }

            // Queues the save of the quotes and the restoration of earlier likes as a separate
            // task.
            insertItemsAsync(context, Quote.class, quotes);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[73]insertQuote:" + e.getMessage(), e);
        }

        return false;
    }

    public void updateQuoteAsync(Context context, Quote quote) {
        AsyncTaskRunner.getInstance().execute(() -> this.updateQuote(context, quote), (Boolean result) -> {
        });
    }

    /**
     * @return true/false
     */
    private Boolean updateQuote(Context context, Quote quote) {
        try {
            // Saves one quote row directly; a failure is logged and false is returned.
            getStore(context).save(quote);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[74]updateQuote:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param context   Android context
     */
    public List<Quote> getQuotesBySectionId(Context context, String sectionId) {
        try {
            // Quotes of one section, unsorted; failures from the query give an empty list.
            return queryBySectionId(context, Quote.class, sectionId);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[75]getQuoteBySectionId:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @return list of quote.
     */
    public List<Quote> getQuotesBySectionIdAndFilter(Context context, String sectionId, String filter) {
        try {
            // Normalised substring search over one section's quotes.
            return queryBySectionIdAndFilter(context, Quote.class, sectionId, filter);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[76]getQuoteBySectionIdAndFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    public List<Quote> getLikedQuotes(Context context) {
        try {
            // Quotes whose liked flag is set.
            return queryLikedItems(context, Quote.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[77]getQuoteLiked:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    public void updateContactAsync(Context context, Contact contact) {
        // Saves one contact on the runner; the result is dropped.
        AsyncTaskRunner.getInstance().execute(() -> this.updateContact(context, contact), (Boolean result) -> {
        });
    }

    private Boolean updateContact(Context context, Contact contact) {
        try {
            getStore(context).save(contact);
            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[34]updateContact:" + contact, e);
        }

        return false;
    }

    public List<Contact> getContactsBySectionId(Context context, String sectionUuid) {
        try {
            // Contacts of one section; a failure is logged with the section uuid and gives an
            // empty list.
            List<Contact> contactsBySectionId = queryBySectionId(context, Contact.class, sectionUuid);
            return contactsBySectionId;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[35]getContactBySectionId:" + sectionUuid, e);
        }

        return Collections.emptyList();
    }

    /**
     * @return list of Contact.
     */
    public List<Contact> getContactsBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Normalised substring search over one section's contacts; the log line carries both
            // the section uuid and the filter.
            return queryBySectionIdAndFilter(context, Contact.class, sectionUuid, filter);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[36]getContactBySectionIdAndFilter:" + sectionUuid + ", " + filter, e);
        }

        return Collections.emptyList();
    }

    public List<Contact> getLikedContacts(Context context) {
        try {
            // Contacts whose liked flag is set.
            return queryLikedItems(context, Contact.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[37]getContactLiked:", e);
        }

        return Collections.emptyList();
    }

    /**
     * @param callback
     */
    public void insertContactsAsync(Context context, List<Contact> contacts, AsyncTaskRunner.Callback<Boolean> callback) {
        // The callback receives insertContacts' result, which is true once the save task is
        // queued.
        AsyncTaskRunner.getInstance().execute(() -> this.insertContacts(context, contacts), callback);
    }

    /**
     * @return true/false
     */
    private Boolean insertContacts(Context context, List<Contact> contacts) {
        try {
            // There is no null or empty check here: such a list still yields true, and
            // insertItemsWithLikes then logs it and stores nothing.
            insertItemsAsync(context, Contact.class, contacts);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[33]insertContact:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @return list of liked items.
     */
    public <T extends ContentEntity> List<T> queryLikedItems(Context context, Class<T> clazz) {
        // Has no catch of its own; the typed wrappers catch and log. Keeps rows whose liked flag
        // is set, in store order, and a null list from the store gives the immutable empty list.
        List<T> items = getStore(context).getAll(clazz);

        if (items != null) {
            List<T> matchedItems = new ArrayList<>();

            for (T item : items) {
                if (item.isLiked()) {
                    matchedItems.add(item);
                }
            }

            return matchedItems;
        }

        return Collections.emptyList();
    }

    /**
     * @param sectionUuid object
     * @return list of items of the section.
     */
    public <T extends ContentEntity> List<T> queryBySectionId(Context context, Class<T> clazz, String sectionUuid) {

        // Exact section uuid match, in store order and unsorted, unlike the section queries. A row
        // with a null section uuid throws on equals, which the typed wrapper turns into an empty
        // list.
        List<T> items = getStore(context).getAll(clazz);

        if (items != null) {
            List<T> matchedItems = new ArrayList<>();

            for (T item : items) {
                if (item.getSectionUuid().equals(sectionUuid)) {
                    matchedItems.add(item);
                }
            }

            return matchedItems;
        }

        return Collections.emptyList();
    }

    /**
     * @return list of items of the section matching the filter.
     */
    public <T extends ContentEntity> List<T> queryBySectionIdAndFilter(Context context, Class<T> clazz, String sectionUuid, String filter) {
        // Matches on each item's getContentForSearch text, reduced the same way as section titles:
        // only A-Z, a-z and 0-9 are kept and the result is upper-cased. Example: filter "it's"
        // becomes "ITS" and matches content "Its time", which becomes "ITSTIME". Letters outside
        // that ASCII range are dropped, so a filter made only of them becomes empty and matches
        // every item of the section.
        List<T> items = getStore(context).getAll(clazz);

        if (items != null) {
            List<T> matchedItems = new ArrayList<>();

            String filterToCompare = filter.replaceAll("[^A-Za-z0-9]", "").toUpperCase();

            for (T item : items) {
                String searchStr = item.getContentForSearch().replaceAll("[^A-Za-z0-9]", "").toUpperCase();

                if (item.getSectionUuid().equals(sectionUuid) && searchStr.indexOf(filterToCompare) != -1) {
                    matchedItems.add(item);
                }
            }

            return matchedItems;
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public void updateStoryAsync(Context context, Story story) {
        // Saves one story on the runner; the empty callback discards the result.
        AsyncTaskRunner.getInstance().execute(() -> this.updateStory(context, story), (Boolean result) -> {
        });
    }

    private Boolean updateStory(Context context, Story story) {
        try {
            getStore(context).save(story);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public List<Story> getStoriesBySectionId(Context context, String sectionUuid) {
        try {
            // Stories of one section, unsorted; a failure gives an empty list.
            return queryBySectionId(context, Story.class, sectionUuid);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "updateStory:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public List<Story> getStoriesBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Normalised substring search over one section's stories.
            return queryBySectionIdAndFilter(context, Story.class, sectionUuid, filter);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getStoryBySectionIdAndFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    public List<Story> getLikedStories(Context context) {
        try {
            // Stories whose liked flag is set.
            return queryLikedItems(context, Story.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getStoryLiked:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param callback Runner call
     */
    public void insertStoriesAsync(Context context, List<Story> stories, AsyncTaskRunner.Callback<Boolean> callback) {
        // The callback receives insertStories' result, which means the save was queued.
        AsyncTaskRunner.getInstance().execute(() -> this.insertStories(stories, context), callback);
    }

    private Boolean insertStories(List<Story> stories, Context context) {
        try {
            if (stories == null || stories.isEmpty()) {
                return false;
            }

            // Queues the story save and the restoration of earlier likes as a separate task.
            insertItemsAsync(context, Story.class, stories);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "insertStory:" + e.getMessage(), e);
        }

        return false;
    }

    /**
     * @param storyUuid :UUID of story object
     */
    public Story getStoryById(Context context, String storyUuid) {
        try {
            // Reads one story by uuid on the caller's thread; a failure is logged with the uuid
            // and gives null.
            return getStore(context).get(Story.class, storyUuid);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getStoryById:" + storyUuid, e);
        }

        return null;
    }

    /**
     * @param context android context
     * @param webUrl
     */
    public void updateWebUrlAsync(Context context, WebUrl webUrl) {
        // Saves one web URL on the runner; the result is dropped.
        AsyncTaskRunner.getInstance().execute(() -> this.updateWebUrl(context, webUrl), (Boolean result) -> {
        });
    }

    private Boolean updateWebUrl(Context context, WebUrl webUrl) {
        try {
            // Saves one web URL row directly; a failure is logged with the object and false is
            // returned.
            getStore(context).save(webUrl);
            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "updateWebUrl:" + webUrl, e);
        }

        return false;
    }

    /**
     * @param context Android context
     * @param sectionUuid
     */
    public List<WebUrl> getWebUrlsBySectionId(Context context, String sectionUuid) {
        try {
            // Web URLs of one section, unsorted; a failure gives an empty list.
            return queryBySectionId(context, WebUrl.class, sectionUuid);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getWebUrlBySectionId:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @return filter result
     */
    public List<WebUrl> getWebUrlsBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Normalised substring search over one section's web URLs.
            return queryBySectionIdAndFilter(context, WebUrl.class, sectionUuid, filter);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getWebUrlBySectionIdAndFilter:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public List<WebUrl> getLikedWebUrls(Context context) {
        try {
            // Web URLs whose liked flag is set.
            return queryLikedItems(context, WebUrl.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getWebUrlLiked:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param context Android context
     */
    public void insertWebUrlsAsync(Context context, List<WebUrl> webUrls, AsyncTaskRunner.Callback<Boolean> callback) {
        // The callback receives insertWebUrls' result, which means the save was queued.
        AsyncTaskRunner.getInstance().execute(() -> this.insertWebUrls(webUrls, context), callback);
    }

    /**
     * @param context Android context
     */
    private Boolean insertWebUrls(List<WebUrl> webUrls, Context context) {
        try {
            if (webUrls == null || webUrls.isEmpty()) {
                return false;
            }

            // Queues the save and like restoration for the web URLs as a separate task.
            insertItemsAsync(context, WebUrl.class, webUrls);

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "insertWebUrl:" + e.getMessage(), e);
        }

        return false;
    }

    public List<StaticData> getLikedStaticData(Context context) {
        try {
            // Static data rows whose liked flag is set, read on the caller's thread.
            return queryLikedItems(context, StaticData.class);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[97]getStaticDataLiked:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * @param staticData
     */
    public boolean saveStaticData(Context context, StaticData staticData) {
        // Runs on the calling thread, unlike the content updates, and returns the save result
        // directly; the argument object itself is changed by setLiked.
        try {
            // Static data is stored only as a favourite, so a saved row is a liked one, as
            // getLikedStaticData reads them.
            staticData.setLiked(true);
            getStore(context).save(staticData);
            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[81]saveStaticData:" + staticData, e);
        }

        return false;
    }

    public StaticData getStaticDataById(Context context, String uuid) {
        try {
            // Reads one static data row by uuid; a failure is logged and gives null.
            return getStore(context).get(StaticData.class, uuid);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[79]getStaticDataById:" + uuid, e);
        }

        return null;
    }

    public boolean deleteStaticDataById(Context context, String uuid) {
        try {
            // Removes one row from the StaticData table; the store call takes the uuid first and
            // the table name second.
            getStore(context).delete(uuid, StaticData.class.getName());

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "[80]deleteStaticDataById:" + uuid, e);
        }

        return false;
    }

    public BrandingEntity getBrandingEntity(Context context) {
        // When nothing is stored, a new default BrandingEntity is cached and returned, and it
        // stays cached: later calls return it even after the store gains a value, until
        // insertBrandingEntity replaces the field. The default is not written to the store.
        try {
            if (brandingEntity == null) {
                brandingEntity = getStore(context).get("KEY_BrandingEntity", BrandingEntity.class);

                if (brandingEntity == null) {
                    brandingEntity = new BrandingEntity();
                }
            }
            return brandingEntity;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getBranding:", e);
        }

        return null;
    }

    public void insertBrandingEntityAsync(BaseActivity baseActivity, BrandingEntity brandingEntity, AsyncTaskRunner.Callback<Boolean> callback) {
        // Takes a BaseActivity, which is passed to getStore as the Context, and reports the
        // insert's Boolean to the callback.
        AsyncTaskRunner.getInstance().execute(() -> this.insertBrandingEntity(baseActivity, brandingEntity), callback);
    }

    private Boolean insertBrandingEntity(BaseActivity baseActivity, BrandingEntity brandingEntity) {
        try {
            // Writes the store first and updates the cache only after put succeeds, so on failure
            // the cache keeps the previous branding, the opposite order from insertApp.
            getStore(baseActivity).put("KEY_BrandingEntity", brandingEntity);

            this.brandingEntity = brandingEntity;

            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "insertBranding:", e);
        }

        return false;
    }

    public void resetAppTimestamp(Context context) {
        // Runs synchronously on the caller's thread and discards truncateAppTimestamp's result.
        truncateAppTimestamp(context);
    }

    public void updateMenuUpdateFlagAsync(Context context, boolean updateFlag) {
        // Queues the menu flag change on the runner and drops its result.
        AsyncTaskRunner.getInstance().execute(() -> this.updateMenuUpdateFlag(context, updateFlag), (Boolean result) -> {
        });
    }

    public void setAppContentsTimestampFlagStatus(Context context, String sectionUuid, boolean isFlagAvailable) {
        // Public entry for setContentsUpdateFlag: runs it on the runner with an empty callback, so
        // the caller has no signal when the flag is stored.
        AsyncTaskRunner.getInstance().execute(() -> this.setContentsUpdateFlag(context, sectionUuid, isFlagAvailable), (Boolean result) -> {
        });
    }

    /**
     * Chooses which content getBackgroundImageResources groups: image files of image gallery
     * sections, or quote texts of quote sections.
     */
    public enum CustomGreetingResourceSelectionType {
        BG_IMAGES_SELECTION,
        QUOTES_SELECTION
    }
    /**
     * Builds one PERFilesEntity per group of sections sharing a logo and title, holding either
     * image URLs or quote texts. Items are joined to their section through a section map keyed by
     * uuid, and items whose section is not of the wanted type are skipped. Groups are kept in a
     * HashMap, so the output order is not defined, and two sections with the same logo and title
     * merge into one entity. A null selection type matches neither branch and gives an empty list.
     */
    public List<PERFilesEntity> getBackgroundImageResources(Context context, CustomGreetingResourceSelectionType customGreetingImageType) {
        try {
            Map<String, List<String>> result = new HashMap<>();

            if (customGreetingImageType == CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION) {
                // All stored media files are scanned, not only those of one section; the section
                // lookup below does the filtering.
                List<MediaFile> mediaFiles = getStore(context).getAll(MediaFile.class);

                Map<String, Section> imageGallerySections = getSectionMapBySectionType(context, SectionType.IMAGEGALLERY.getId());

                List<SectionImage> sectionImages = new ArrayList<>();

                for (MediaFile mediaFile : mediaFiles) {
                    Section section = imageGallerySections.get(mediaFile.getSectionUuid());

                    // The URL is upper-cased only for the extension test, and the original URL is
                    // what gets stored. Example: "a/b.Webp" ends with ".WEBP" and is kept, while
                    // "a/b.gif" is dropped.
                    String url = mediaFile.getUrl().toUpperCase();

                    if (section != null) {
                        if (
                            url.endsWith(".JPG") ||
                            url.endsWith(".JPEG") ||
                            url.endsWith(".PNG") ||
                            url.endsWith(".WEBP")
                        ) {
                            sectionImages.add(new SectionImage(section.getLogo(), section.getTitle(), mediaFile.getUrl()));
                        }
                    }
                }

                for (SectionImage sectionImage : sectionImages) {
                    // The key joins logo and title with "::"; a null logo or title becomes the
                    // text "null" in the key.
                    String key = sectionImage.logo + "::" + sectionImage.title;

                    List<String> urls;

                    // Appends to the existing list for this key or starts a new one, so URLs in a
                    // group keep the order of the media file scan.
                    if (result.containsKey(key)) {
                        urls = result.get(key);
                        urls.add(sectionImage.url);
                    } else {
                        urls = new ArrayList<>();
                        urls.add(sectionImage.url);
                    }

                    result.put(key, urls);
                }
            } else if (customGreetingImageType == CustomGreetingResourceSelectionType.QUOTES_SELECTION) {
                List<Quote> quotes = getStore(context).getAll(Quote.class);

                Map<String, Section> quoteSections = getSectionMapBySectionType(context, SectionType.QUOTE.getId());

                List<SectionQuote> sectionQuotes = new ArrayList<>();

                for (Quote quote : quotes) {
                    Section section = quoteSections.get(quote.getSectionUuid());

                    if (section != null) {
                        // Quotes are not filtered by content; a quote with null content adds a
                        // null entry to its group.
                        sectionQuotes.add(new SectionQuote(section.getLogo(), section.getTitle(), quote.getContent()));
                    }
                }

                for (SectionQuote sectionQuote : sectionQuotes) {
                    // Same grouping as for images: quote texts of sections sharing logo and title
                    // go into one list, in scan order.
                    String key = sectionQuote.logo + "::" + sectionQuote.title;

                    List<String> contents;

                    if (result.containsKey(key)) {
                        contents = result.get(key);
                        contents.add(sectionQuote.content);
                    } else {
                        contents = new ArrayList<>();
                        contents.add(sectionQuote.content);
                    }

                    result.put(key, contents);
                }
            }

            List<PERFilesEntity> perFilesEntities = new ArrayList<>();

            for (Map.Entry<String, List<String>> element : result.entrySet()) {
                PERFilesEntity perFilesEntity = new PERFilesEntity();

                // split rebuilds logo and title from the key. Example: the key "logo.png::Nature"
                // gives "logo.png" and "Nature".
                String[] pair = element.getKey().split("::");

                // Sequence is important.
                perFilesEntity.setUrl(pair[0]);
                perFilesEntity.setTitle(pair[1]);
                // The entity's url field carries the section logo, its title the section title,
                // and files the grouped image URLs or quote texts.
                perFilesEntity.setFiles(element.getValue());

                perFilesEntities.add(perFilesEntity);
            }

            return perFilesEntities;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().logException("DataModule", "getBgImagesFromSections:" + e.getMessage(), e);
        }

        return Collections.emptyList();
    }
}
