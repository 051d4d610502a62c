/*
 * Fetches the app's content from a REST backend through Retrofit and stores the results through
 * the data module before telling the caller. Most public fetch methods follow one path: they log,
 * call the caller's onComplete at once, and build a request object plus the shared map from
 * getRequestParams. They then take a Call from getApiService and pass it to enqueueRequest, which
 * checks connectivity and turns the Retrofit outcome into one ResultCallback call. On success,
 * many fetches insert the body asynchronously and clear a matching update flag, and only then
 * report success. updateAppTimestamps is the step that sets those flags, by comparing stored and
 * fresh last-updated times. The Retrofit and OkHttp client are static and shared by every
 * instance, while each instance caches its own ApiService.
 */
package com.google.android.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.dtos.entity.AppTimestamp;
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
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.data.DataModule;
import com.evdenia.utils.ErrorCodes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Methods reach the data and storage modules in two ways: through getAppComponent() from the base
 * class, and through the AppComponent.getInstance() singleton.
 */
public class NetworkModule extends BaseModule {

    private final String logTag = "NetworkModule";
    /**
     * apiServiceRetrofit remembers which Retrofit built apiService, so getApiService can tell when
     * the shared static Retrofit has been replaced.
     */
    private ApiService apiService;
    private Retrofit apiServiceRetrofit;
    private String message = "";

    /**
     * These three are static, so every NetworkModule sees the same client and Retrofit;
     * retrofitBaseUrl is the URL the current Retrofit was built for, and getRetrofit checks it on
     * each call.
     */
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public NetworkModule(AppComponent appComponent) {
        super(appComponent);
    }

    public ApiService getApiService(Context context) {
        // The ApiService is cached per module instance and made again from the shared Retrofit
        // when that is rebuilt for another base URL.
        Retrofit retrofit = getRetrofit(context);
        // Comparing by identity works because getRetrofit hands back the same object until the
        // base URL changes; only then does a new ApiService get created here.
        if (this.apiService == null || this.apiServiceRetrofit != retrofit) {
            this.apiService = retrofit.create(ApiService.class);
            this.apiServiceRetrofit = retrofit;
        }
        return this.apiService;
    }

    /**
     * The "API_BASE_URL" setting, when set, points the app at another backend (for example the
     * stand-in backend of tests); like the default, it ends with '/'.
     */
    public String getBaseUrl(Context context) {
        String baseUrl = getAppComponent().getStorageModule().getStringPref(context, "API_BASE_URL");
        // A null, empty or whitespace-only setting falls back to the default. A non-blank value is
        // returned as stored, without trimming.
        if (baseUrl != null && baseUrl.trim().length() > 0) {
            return baseUrl;
        }
        return "https://backend.example/api/";
    }

    public Retrofit getRetrofit(Context context) {
        // The Retrofit instance is static, so it is shared by every NetworkModule. It is built
        // again when getBaseUrl gives another URL, so a changed setting takes effect. Callbacks
        // run on the main thread, as Retrofit does on a device.
        String baseUrl = getBaseUrl(context);
        // Example: the first call builds for the default URL and records it. If the setting later
        // holds another URL, the next call sees it differs from retrofitBaseUrl and builds a fresh
        // Retrofit, but it reuses the OkHttp client from createHttpClient.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // Retrofit's builder rejects a base URL whose path doesn't end in '/'. The exception
            // is thrown before the assignment, so the old instance and retrofitBaseUrl stay in
            // place.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createHttpClient())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(ApiCallAdapterFactory.create()).build();
            // Recorded only after a successful build, so the URL check above always describes the
            // instance actually held in retrofit.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * Builds the OkHttp client lazily on first use and then keeps it for the life of the process.
     * It is independent of the base URL, so Retrofit rebuilds don't replace it.
     */
    public OkHttpClient createHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write limits are each 3600 seconds, one hour. A stalled request
            // can therefore hold its callback back for up to that long before onFailure runs.
            builder.connectTimeout(3600, TimeUnit.SECONDS);
            builder.readTimeout(3600, TimeUnit.SECONDS);
            builder.writeTimeout(3600, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Internal result shape used by enqueueRequest and its listeners. The public fetch methods
     * take com.google.android.ads.ResultCallback or DataCallback instead and translate into those.
     */
    public interface ResultCallback<T> {
        void onResult(boolean isSuccess, T data, String message, ErrorCodes errorCode);
    }

    /**
     * Always returns a non-null Boolean. On a fresh installation the answer is false whatever the
     * values. Otherwise: stored 100 and new 150 gives true; stored 150 and new 150 gives false,
     * since only a strictly newer time counts; stored 100 and new null gives false; stored null
     * and new 150 gives true; both null gives false.
     */
    private Boolean isUpdateNeeded(Long localData, Long newData, boolean isFreshInstallation) {
        if (isFreshInstallation) {
            return false;
        } else {
            if (localData != null) {
                if (newData != null) {
                    return newData > localData;
                } else {
                    // If newer data is not available, update is not needed
                    return false;
                }
            } else {
                if (newData != null) {
                    // Local data is not available so we can update with newer data
                    return true;
                } else {
                    // Neither local not new data is available so update is not needed
                    return false;
                }
            }
        }
    }

    /**
     * Fetches the app record for the app id, stores it, and clears the app update flag that
     * updateAppTimestamps may have set.
     */
    public void getApp(Context context, com.google.android.ads.ResultCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getApp()");
        // onComplete runs before the request is even sent, so it fires in every case, offline
        // included; the real outcome arrives later through onResult.
        resultCallback.onComplete();

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<App>> call = getApiService(context).getApp(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<App>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<App> result, String msg, ErrorCodes errorCode) {
                // If the call succeeded but the wrapper reports no body, the else branch passes on
                // enqueueRequest's msg and errorCode. In that case those are the success string
                // and ErrorCodes.SUCCESS, together with isSuccess false.
                if (isSuccess && result.hasBody()) {
                    // Listeners are told of success only after the insert finishes, so they can
                    // read the new rows back from the data module. The app update flag is cleared
                    // at that point.
                    getAppComponent().getDataModule().insertAppAsync(context, result.getResponse().body(), isInserted -> {
                        // The flag update isn't awaited: the caller may be told of success before
                        // the flag is actually written.
                        getAppComponent().getDataModule().updateAppUpdateFlagAsync(context, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                // This log line runs as soon as the async insert is started, so on success it can
                // appear before the caller's onResult is called.
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getApp():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Downloads the server's last-updated times and turns them into update-available flags for the
     * app, the menus, the sections and each section's contents. The fetch methods below clear
     * those flags again once they have stored fresh data.
     */
    public void updateAppTimestamps(Context context, com.google.android.ads.ResultCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:updateAppTimestamps():");
        resultCallback.onComplete();

        // Read once, before the request is sent, so all comparisons below use the stored state as
        // it was when this method was called.
        AppTimestamp currentTs = AppComponent.getInstance().getDataModule().getAppTimestamp(context);

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<AppTimestamp>> call = getApiService(context).getAppTimestamp(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<AppTimestamp>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<AppTimestamp> result, String msg, ErrorCodes errorCode) {
                if (isSuccess) {
                    AppTimestamp newTs = result.getResponse().body();

                    // A stored app record with no last-updated time counts as the first sync, and
                    // isUpdateNeeded then answers false for every part, so nothing is flagged.
                    boolean isFreshInstallation = currentTs.getAppLastUpdatedOn() == null;

                    // A pending update flag is kept; otherwise it is computed from the timestamps
                    if (currentTs.getAppUpdateAvailable() != null && currentTs.getAppUpdateAvailable()){ newTs.setAppUpdateAvailable(true); }
                    else {
                        // A flag already pending locally is never cleared by this method. Only a
                        // fetch that stores fresh data clears it, so a failed fetch leaves it set
                        // for the next round.
                        newTs.setAppUpdateAvailable(isUpdateNeeded(currentTs.getAppLastUpdatedOn(), newTs.getAppLastUpdatedOn(), isFreshInstallation));
                        // When the app part is newly flagged, the cached all/promoted/similar app
                        // links and the photo-editor set and file tables are emptied, before the
                        // new timestamps are stored.
                        if (newTs.getAppUpdateAvailable()){
                            getAppComponent().getDataModule().truncateAllAppLinks(context);
                            getAppComponent().getDataModule().truncatePromotedAppLinks(context);
                            getAppComponent().getDataModule().truncateSimilarAppLinks(context);
                            getAppComponent().getDataModule().truncatePerFilesEntities(context);
                            getAppComponent().getDataModule().truncatePerFilesEntities(context);
                            getAppComponent().getDataModule().truncatePerFilesEntities(context);
                            getAppComponent().getDataModule().truncatePerSetEntities(context);
                            getAppComponent().getDataModule().truncatePerSetEntities(context);
                            getAppComponent().getDataModule().truncatePerSetEntities(context);
                        }
                    }

                    // Menus and sections follow the same rule as the app part: keep a pending
                    // flag, otherwise compare the stored time with the new one.
                    if (currentTs.getMenuUpdateAvailable() != null && currentTs.getMenuUpdateAvailable()){ newTs.setMenuUpdateAvailable(true); }
                    else { newTs.setMenuUpdateAvailable(isUpdateNeeded(currentTs.getMenuLastUpdatedOn(), newTs.getMenuLastUpdatedOn(), isFreshInstallation));
                    }

                    if (currentTs.getSectionUpdateAvailable() != null && currentTs.getSectionUpdateAvailable()){ newTs.setSectionUpdateAvailable(true); }
                    else { newTs.setSectionUpdateAvailable(isUpdateNeeded(currentTs.getSectionLastUpdatedOn(), newTs.getSectionLastUpdatedOn(), isFreshInstallation));
                    }

                    // Indexes the stored per-section flags by section uuid; if a uuid appears
                    // twice, the later entry in the list wins.
                    Map<String, AppContentsTimestampFlag> flags = new HashMap<>();
                    List<AppContentsTimestampFlag> list = currentTs.getContentsUpdateFlags();
                    for (AppContentsTimestampFlag f : list) {
                        flags.put(f.getSectionUuid(), f);
                    }

                    list = newTs.getContentsUpdateFlags();
                    // Only sections present both locally and in the response are compared.
                    // Example: stored section A at 100, not pending, and server A at 200 gives A
                    // flagged true. A section new in the response keeps whatever updateAvailable
                    // the server sent. Sections missing from the response are not added to newTs.
                    for (AppContentsTimestampFlag f : list) {
                        AppContentsTimestampFlag existingFlag = flags.get(f.getSectionUuid());
                        if (existingFlag != null) {
                            if (existingFlag.getUpdateAvailable() != null && existingFlag.getUpdateAvailable()) {
                                f.setUpdateAvailable(true);
                            } else {
                                f.setUpdateAvailable(isUpdateNeeded(existingFlag.getLastUpdatedOn(), f.getLastUpdatedOn(), isFreshInstallation));
                            }
                        }
                    }

                    DataModule dataModule = AppComponent.getInstance().getDataModule();
                    // The whole record, flags included, is written first. The caller hears success
                    // only from inside the insert callback, after the two configuration values
                    // have also been saved.
                    dataModule.insertAppTimestampAsync(context, newTs, isInserted -> {
                        if(newTs.getAppConfProperty()!=null) {
                            // Each value is stored as its String.valueOf text, so readers of these
                            // preferences must parse the string form.
                            AppComponent.getInstance().getStorageModule().saveString(context, "PREFKEY_ENABLE_INTERSTITIAL_ADS", String.valueOf(newTs.getAppConfProperty().getEnableInterstitialAds()));
                            AppComponent.getInstance().getStorageModule().saveString(context, "PREFKEY_ENABLE_PRO_VERSION_LINK", String.valueOf(newTs.getAppConfProperty().getEnableProVersionLink()));
                        }

                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:updateAppTimestamps():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Fetches the menu list, stores it, and then clears the menu update flag before reporting the
     * list to the caller.
     */
    public void getMenus(Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getMenus():");
        resultCallback.onComplete();

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<Menu>>> call = getApiService(context).getMenus(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<Menu>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Menu>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertMenusAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().updateMenuUpdateFlagAsync(context, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getMenus():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * menuId, not the app id, goes into AppRequest. After the sections are stored, the single
     * section-wide flag is cleared, not a flag per menu.
     */
    public void getSections(String menuId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getSections():menuUuid=" + menuId);
        resultCallback.onComplete();

        AppRequest request = new AppRequest(menuId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<Section>>> call = getApiService(context).getSections(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<Section>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Section>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertSectionsAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().updateSectionUpdateFlagAsync(context, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getSections():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * The per-section content fetches (media files, stories, web URLs, quotes, contacts, HTML
     * templates) share one shape. Each sends a SectionRequest for the section uuid, inserts the
     * list, and then clears that section's contents flag from updateAppTimestamps.
     */
    public void getMediaFiles(String sectionId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getMediafiles():sectionUuid=" + sectionId);
        resultCallback.onComplete();

        SectionRequest request = new SectionRequest(sectionId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<MediaFile>>> call = getApiService(context).getMediaFiles(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<MediaFile>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<MediaFile>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertMediaFilesAsync(context, result.getResponse().body(), isInserted -> {
                        // A failed request never reaches this line, so the section stays flagged;
                        // isInserted itself is not checked, and the flag is cleared whatever the
                        // insert reports.
                        getAppComponent().getDataModule().setAppContentsTimestampFlagStatus(context, sectionId, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getMediafiles():isSuccess" + isSuccess);

            }
        }, call);
    }

    /**
     * Same flow as getMediaFiles, storing Story rows. The story bodies are fetched separately
     * through getStoryContent.
     */
    public void getStories(String sectionId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getStories():sectionUuid=" + sectionId);
        resultCallback.onComplete();

        SectionRequest request = new SectionRequest(sectionId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<Story>>> call = getApiService(context).getStories(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<Story>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Story>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertStoriesAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().setAppContentsTimestampFlagStatus(context, sectionId, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getStories():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Fetches the body of one story and merges it into the story row already stored locally,
     * rather than inserting new rows.
     */
    public void getStoryContent(String storyId, Context context, com.google.android.ads.ResultCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getStoryContent():storyUuid=" + storyId);
        resultCallback.onComplete();

        AppRequest request = new AppRequest(storyId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<StoryContentResponse>> call = getApiService(context).getStoryContent(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<StoryContentResponse>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<StoryContentResponse> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    String content = result.getResponse().body().getContent();
                    // The story is looked up synchronously by storyId inside the callback, which
                    // runs on the main looper; only its content field is changed.
                    Story story = AppComponent.getInstance().getDataModule().getStoryById(context, storyId);
                    story.setContent(content);

                    // The update isn't awaited: the caller gets the response object while the
                    // write may still be in progress.
                    AppComponent.getInstance().getDataModule().updateStoryAsync(context, story);
                    resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getStoryContent():isSuccess" + isSuccess);
            }
        }, call);
    }


    /**
     * Same flow as getMediaFiles, storing WebUrl rows for the section and then clearing its
     * contents flag.
     */
    public void getWebUrls(String sectionId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getWebUrls():sectionUuid=" + sectionId);
        resultCallback.onComplete();

        SectionRequest request = new SectionRequest(sectionId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<WebUrl>>> call = getApiService(context).getWebUrls(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<WebUrl>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<WebUrl>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertWebUrlsAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().setAppContentsTimestampFlagStatus(context, sectionId, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getWebUrls():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Same flow as getMediaFiles, storing Quote rows for the section and then clearing its
     * contents flag.
     */
    public void getQuotes(String sectionId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getQuotes():sectionUuid=" + sectionId);
        resultCallback.onComplete();

        SectionRequest request = new SectionRequest(sectionId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<Quote>>> call = getApiService(context).getQuotes(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<Quote>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Quote>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertQuotesAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().setAppContentsTimestampFlagStatus(context, sectionId, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getQuotes():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Same flow as getMediaFiles, storing Contact rows for the section and then clearing its
     * contents flag.
     */
    public void getContacts(String sectionId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getContacts():sectionUuid=" + sectionId);
        resultCallback.onComplete();

        SectionRequest request = new SectionRequest(sectionId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<Contact>>> call = getApiService(context).getContacts(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<Contact>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Contact>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertContactsAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().setAppContentsTimestampFlagStatus(context, sectionId, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getContacts():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Same flow as getMediaFiles, storing HtmlTemplatePage rows for the section and then clearing
     * its contents flag.
     */
    public void getHtmlTemplates(String sectionId, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getHtmltemplates():sectionUuid=" + sectionId);
        resultCallback.onComplete();

        SectionRequest request = new SectionRequest(sectionId);
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<HtmlTemplatePage>>> call = getApiService(context).getHtmlTemplates(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<HtmlTemplatePage>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<HtmlTemplatePage>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertHtmlTemplatePagesAsync(context, result.getResponse().body(), isInserted -> {
                        getAppComponent().getDataModule().setAppContentsTimestampFlagStatus(context, sectionId, false);
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });

                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getHtmltemplates():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Stores the social links. No update flag is cleared, because updateAppTimestamps keeps no
     * flag for them.
     */
    public void getSocialMediaLinks(Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getSocialMediaLinks():");
        resultCallback.onComplete();

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<SocialMediaLink>>> call = getApiService(context).getSocialMediaLinks(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<SocialMediaLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<SocialMediaLink>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertSocialMediaLinksAsync(context, result.getResponse().body(), isInserted -> {
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });

                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getSocialMediaLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * None of the three app-link fetches clears a flag. Instead, their tables are emptied by
     * updateAppTimestamps whenever the app part is newly flagged.
     */
    public void getAllAppLinks(Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getAllAppLinks()");
        resultCallback.onComplete();

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<AppLink>>> call = getApiService(context).getAllAppLinks(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<AppLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AppLink>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertAllAppLinksAsync(context, result.getResponse().body(), isInserted -> {
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getAllAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    public void getPromotedAppLinks(Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getPromotedAppLinks()");
        resultCallback.onComplete();

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<AppLink>>> call = getApiService(context).getPromotedAppLinks(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<AppLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AppLink>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertPromotedAppLinksAsync(context, result.getResponse().body(), isInserted -> {
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getPromotedAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    public void getSimilarAppLinks(Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getSimilarAppLinks()");
        resultCallback.onComplete();

        AppRequest request = new AppRequest("YOUR_APP_ID");
        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<AppLink>>> call = getApiService(context).getSimilarAppLinks(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<AppLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AppLink>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertSimilarAppLinksAsync(context, result.getResponse().body(), isInserted -> {
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getSimilarAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * The request carries the app id, the resources string and resourceOrder. The returned sets
     * are added through insertPerSetEntitiesAsync to the tables that updateAppTimestamps empties
     * when the app part is flagged.
     */
    public void getPhotoeditorResourceSets(String resources, Long resourceOrder, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getPhotoeditorResourceSets():title=" + resources + ", type=" + resourceOrder);
        resultCallback.onComplete();

        ResourceRequest request = new ResourceRequest("YOUR_APP_ID", resources, resourceOrder);

        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<PERSetEntity>>> call = getApiService(context).getPhotoeditorResourceSets(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<PERSetEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PERSetEntity>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertPerSetEntitiesAsync(context, result.getResponse().body(), isInserted -> {
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getPhotoeditorResourceSets():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Mirrors getPhotoeditorResourceSets, but returns and stores file entries rather than sets.
     */
    public void getPhotoeditorResourceFiles(String resources, Long resourceOrder, Context context, DataCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getPhotoeditorResourceFiles():title=" + resources + ", type=" + resourceOrder);
        resultCallback.onComplete();

        ResourceRequest request = new ResourceRequest("YOUR_APP_ID", resources, resourceOrder);

        Map<String, String> params = getRequestParams(context);

        Call<ApiResponse<List<PERFilesEntity>>> call = getApiService(context).getPhotoeditorResourceFiles(request, params);

        enqueueRequest(context, new ResultCallback<ApiResponse<List<PERFilesEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PERFilesEntity>> result, String msg, ErrorCodes errorCode) {
                if (isSuccess && result.hasBody()) {
                    getAppComponent().getDataModule().insertPerFilesEntitiesAsync(context, result.getResponse().body(), isInserted -> {
                        resultCallback.onResult(true, result.getResponse().body(), null, ErrorCodes.SUCCESS);
                    });
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getPhotoeditorResourceFiles():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Fetches the url through the same ApiService and OkHttp client, so the one-hour timeouts and
     * the shared request params apply. It doesn't call onComplete. The ResponseBody goes to the
     * caller unread and unsaved, and OkHttp bodies must be read or closed by whoever ends up
     * holding them.
     */
    public void downloadFile(Context context, String url, String targetFileName, ResultCallback<ResponseBody> resultCallback) {
        Call<ResponseBody> call = AppComponent.getInstance().getNetworkModule().getApiService(context).downloadFile(url, getRequestParams(context));

        enqueueRequest(context, new ResultCallback<ResponseBody>() {
            @Override
            public void onResult(boolean isSuccess, ResponseBody data, String msg, ErrorCodes errorCode) {
                if (isSuccess) {
                    resultCallback.onResult(true, data, null, ErrorCodes.SUCCESS);
                } else {
                    // Any failure, offline included, reaches the caller with this fixed message,
                    // while the errorCode from enqueueRequest is passed on unchanged.
                    resultCallback.onResult(false, null, "Error in downloading file.", errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:registerNewUser():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Hands a file to the system's DownloadManager, which saves it under that name in the public
     * Downloads folder and shows its progress as a notification.
     */
    public void download(Context context, String url, String fileName, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        // VISIBLE_NOTIFY_COMPLETED keeps the notification visible after the download finishes, not
        // only while it is running.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Nothing is reported back to the caller; the system service runs the download on its own,
        // and the id that enqueue returns is not kept.
        downloadManager.enqueue(request);
    }

    /**
     * Returns the PagedResult body for type directly, with nothing stored locally. The Call is
     * typed on the plain body rather than an ApiResponse wrapper, so there is no hasBody check.
     */
    public void getStaticDataList(BaseActivity activity, String type, com.google.android.ads.ResultCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getStaticDataList():"+type);
        resultCallback.onComplete();

        Call<PagedResult> call = AppComponent.getInstance().getNetworkModule().getApiService(activity).getStaticDataList(type, getRequestParams(activity));

        enqueueRequest(activity, new ResultCallback<PagedResult>() {
            @Override
            public void onResult(boolean isSuccess, PagedResult data, String msg, ErrorCodes errorCode) {
                if (isSuccess) {
                    resultCallback.onResult(true, data, null, ErrorCodes.SUCCESS);
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getStaticDataList():isSuccess" + isSuccess);
            }
        }, call);

    }

    /**
     * Like getStaticDataList, but fetches a single StaticData item by id and also skips local
     * storage.
     */
    public void getStaticDataDetails(BaseActivity activity, String id, com.google.android.ads.ResultCallback resultCallback) {
        AppComponent.getInstance().getLogger().log(logTag, "ACS:getStaticDataDetails():"+id);
        resultCallback.onComplete();

        Call<StaticData> call = AppComponent.getInstance().getNetworkModule().getApiService(activity).getStaticDataDetails(id, getRequestParams(activity));

        enqueueRequest(activity, new ResultCallback<StaticData>() {
            @Override
            public void onResult(boolean isSuccess, StaticData data, String msg, ErrorCodes errorCode) {
                if (isSuccess) {
                    resultCallback.onResult(true, data, null, ErrorCodes.SUCCESS);
                } else {
                    resultCallback.onResult(false, null, msg, errorCode);
                }
                AppComponent.getInstance().getLogger().log(logTag, "ACE:getStaticDataDetails():isSuccess" + isSuccess);
            }
        }, call);

    }

    /**
     * Looks only at the active network. A connecting network counts as online, so a request can
     * still go out and later fail through onFailure.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Every network call passes through here. When offline, the callback runs at once with
     * INTERNET_OFFLINE and the call is never executed, so a caller may get onResult before its own
     * method returns. The three other failure outcomes all map to SERVER_ERROR with the same
     * message, and only the log line tells them apart.
     */
    private <T> void enqueueRequest(Context context, ResultCallback<T> resultCallback, Call<T> call) {
        if (!getAppComponent().getNetworkModule().isOnline(context)) {
            AppComponent.getInstance().getLogger().log(logTag, "User is Offline");
            resultCallback.onResult(false, null, context.getString(R.string.offline), ErrorCodes.INTERNET_OFFLINE);
            return;
        }
        // Retrofit runs the call on OkHttp's threads and delivers onResponse and onFailure through
        // the main-looper executor set in getRetrofit.
        call.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful covers status codes 200 to 299. Retrofit gives a null body for 204
                // and 205, so those land in the SERVER_ERROR branch below.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        T apiResponse = response.body();
                        resultCallback.onResult(true, apiResponse, context.getString(R.string.success), ErrorCodes.SUCCESS);
                    } else {
                        AppComponent.getInstance().getLogger().log(logTag, "response body is null");
                        resultCallback.onResult(false, null, context.getString(R.string.something_went_wrong), ErrorCodes.SERVER_ERROR);
                    }
                } else {
                    AppComponent.getInstance().getLogger().log(logTag, "error code=" + response.code());
                    resultCallback.onResult(false, null, context.getString(R.string.something_went_wrong), ErrorCodes.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                AppComponent.getInstance().getLogger().log(logTag, "Error : " + t.toString());
                resultCallback.onResult(false, null, context.getString(R.string.something_went_wrong), ErrorCodes.SERVER_ERROR);
            }
        });
    }

    /**
     * Builds a new HashMap on each call, passed to every ApiService call in this class. It carries
     * the app id under "i", fixed strings under "v" and "av", and the device id from the storage
     * module under "h".
     */
    private Map<String, String> getRequestParams(Context context) {
        Map<String, String> map = new HashMap();
        map.put("i", "YOUR_APP_ID");
        map.put("v", "2.0.61");
        map.put("av", "v2");
        map.put("h", AppComponent.getInstance().getStorageModule().getDeviceId(context));
        return map;
    }

}
