package com.google.android.ads;

import com.evdenia.dtos.entity.App;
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

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's calls, relative to NetworkModule's base URL. Each one carries the app's query
 * parameters (app id, version, device id); requests name what they ask for in a JSON body, and
 * answers are the bare entity or list.
 */
public interface ApiService {

    /**
     * The request object is sent as the JSON body through Retrofit's converter, and params becomes
     * the URL's query string.
     */
    @POST("app")
    Call<ApiResponse<App>> getApp(@Body AppRequest request, @QueryMap Map<String, String> params);

    /**
     * Its answer carries the timestamps together with the AppConfProperty settings.
     */
    @POST("app/timestamp")
    Call<ApiResponse<AppTimestamp>> getAppTimestamp(@Body AppRequest request, @QueryMap Map<String, String> params);

    @POST("menus")
    Call<ApiResponse<List<Menu>>> getMenus(@Body AppRequest request, @QueryMap Map<String, String> params);

    /** The request's id is the menu's uuid. */
    @POST("sections")
    Call<ApiResponse<List<Section>>> getSections(@Body AppRequest request, @QueryMap Map<String, String> params);

    /**
     * Lists that belong to a section take a SectionRequest, while app-level calls take an
     * AppRequest.
     */
    @POST("mediafiles")
    Call<ApiResponse<List<MediaFile>>> getMediaFiles(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("stories")
    Call<ApiResponse<List<Story>>> getStories(@Body SectionRequest request, @QueryMap Map<String, String> params);

    /** The request's id is the story's uuid. */
    @POST("story/content")
    Call<ApiResponse<StoryContentResponse>> getStoryContent(@Body AppRequest request, @QueryMap Map<String, String> params);

    @POST("weburls")
    Call<ApiResponse<List<WebUrl>>> getWebUrls(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("quotes")
    Call<ApiResponse<List<Quote>>> getQuotes(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("contacts")
    Call<ApiResponse<List<Contact>>> getContacts(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("htmltemplates")
    Call<ApiResponse<List<HtmlTemplatePage>>> getHtmlTemplates(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("sociallinks")
    Call<ApiResponse<List<SocialMediaLink>>> getSocialMediaLinks(@Body AppRequest request, @QueryMap Map<String, String> params);

    /**
     * The three applinks calls share one answer type, and AppLinksPresenter picks among them by
     * page type.
     */
    @POST("applinks/all")
    Call<ApiResponse<List<AppLink>>> getAllAppLinks(@Body AppRequest request, @QueryMap Map<String, String> params);

    @POST("applinks/promoted")
    Call<ApiResponse<List<AppLink>>> getPromotedAppLinks(@Body AppRequest request, @QueryMap Map<String, String> params);

    @POST("applinks/similar")
    Call<ApiResponse<List<AppLink>>> getSimilarAppLinks(@Body AppRequest request, @QueryMap Map<String, String> params);

    /**
     * Both per/ calls take a ResourceRequest rather than an app or section request.
     */
    @POST("per/sets")
    Call<ApiResponse<List<PERSetEntity>>> getPhotoeditorResourceSets(@Body ResourceRequest request, @QueryMap Map<String, String> params);

    @POST("per/files")
    Call<ApiResponse<List<PERFilesEntity>>> getPhotoeditorResourceFiles(@Body ResourceRequest request, @QueryMap Map<String, String> params);

    /** A media file's bytes; url is absolute or relative to the base URL. */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url, @QueryMap Map<String, String> params);

    /**
     * One page of a static-data section; url comes from the section's "list" template, with the
     * section, offset and search filled in.
     */
    @GET
    Call<PagedResult> getStaticDataList(@Url String url, @QueryMap Map<String, String> params);

    /** One static-data record; url comes from the section's "detail" template. */
    @GET
    Call<StaticData> getStaticDataDetails(@Url String url, @QueryMap Map<String, String> params);
}
