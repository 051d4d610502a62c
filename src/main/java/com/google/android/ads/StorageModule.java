/*
 * Provides the app's storage, preference and sharing helpers. Sharing runs through a pipeline. A
 * remote image URI is resolved against the network base URL. GIFs are downloaded as files and
 * other images are loaded as bitmaps through Glide and written to the cache directory. Each result
 * is turned into a content Uri and handed to a share activity. Below Android Q every write path
 * first checks the external-storage permission; when it is missing, the method requests it and
 * re-invokes itself once the user grants it. FileManager, ScreenshotSaver and SharedPreferences
 * are created lazily and cached on the module instance.
 */
package com.google.android.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.network.filedownloader.DownloadListener;
import com.evdenia.services.network.filedownloader.MediaDownloadIntentService;
import com.evdenia.widget.ShareContentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class StorageModule extends BaseModule {

    /**
     * Created on first use by getFileManager; read it through that getter, not directly.
     */
    private FileManager fileManager;

    private ScreenshotSaver mediaUtils;

    /**
     * Cached on the first getPreferences call, so every later call reuses the file opened with the
     * first Context.
     */
    private SharedPreferences preferences;

    /**
     * Log tag used when reporting reflection and download errors.
     */
    private final String tag = StorageModule.class.getSimpleName();

    public StorageModule(AppComponent delegate) {
        super(delegate);
    }

    /**
     * On pre-Q devices without write permission, this asks for it and returns; if the user grants,
     * the lambda runs this method again, and if not, callback.onError fires. Once permission is
     * held, the URL's extension picks the path: ".gif" is shared as a file, everything else as a
     * re-encoded bitmap.
     */
    private void shareImage(final BaseActivity activity, final String imageUrl, final BitmapCallback<Bitmap> callback) {
        boolean enable = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            enable = false;
            activity.requestPermissionWithRationale(activity, 102,
                    "Please provide permission to save image.", (isGranted, requestCode) -> {
                        if (isGranted) {
                            shareImage(activity, imageUrl, callback);
                        } else {
                            callback.onError("Permission Denied.", null);
                        }
                    });
        }

        if (!enable) return;
        if(imageUrl != null && imageUrl.toLowerCase().endsWith(".gif")) {
            downloadMediaFile(activity, imageUrl, new BitmapCallback<>() {
                @Override
                public void onSuccess(File mediaFile) {
                    // A missing, unreadable or zero-length file counts as a failed download; the
                    // user sees the offline message and the callback is not invoked.
                    if (mediaFile == null || !mediaFile.exists() || !mediaFile.canRead() || !mediaFile.canRead() || mediaFile.length() <= 0) {
                        activity.showSnackbarMessage(Gravity.CENTER, activity.getString(R.string.offline));
                    } else {
                        Uri fileUri = FileShareUtils.getUri(activity, mediaFile);
                        if (fileUri != null) {
                            SharePayload payload = new SharePayload("Share via:",
                                    null, null, fileUri.toString(), "image/gif", imageUrl, null);
                            AppComponent.getInstance().getStorageModule().shareContent(activity, payload);
                            // Success on the GIF path carries no bitmap, so callers must accept
                            // null here.
                            callback.onSuccess(null);
                        } else {
                            callback.onError("_shareImage()=>downloadMedia->onSuccess->imageContentUri is null", null);
                        }
                    }
                }

                @Override
                public void onError(String message, Throwable throwable) {
                    callback.onError(message, throwable);
                }
            });
        } else {
            getComponent().getStorageModule().downloadBitmap(activity, imageUrl, new BitmapCallback<>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Only ".webp" keeps its own format; every other extension, JPEG included, is
                    // written to the cache as PNG.
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                    if (imageUrl != null && imageUrl.toLowerCase().endsWith(".webp")) {
                        format = Bitmap.CompressFormat.WEBP;
                    }
                    saveImageToCache(activity, bitmap, format, file -> {
                        Uri fileUri = FileShareUtils.getUri(activity, file);
                        if (fileUri != null) {
                            SharePayload payload = new SharePayload("Share via:",
                                    null, null, fileUri.toString(), "image/*", imageUrl, null);
                            AppComponent.getInstance().getStorageModule().shareContent(activity, payload);
                            callback.onSuccess(bitmap);
                        } else {
                            callback.onError("_shareImage()=>downloadImageAsBitmap->imageContentUri is null", null);
                        }
                    });
                }

                @Override
                public void onError(String message, Throwable throwable) {
                    callback.onError(message, throwable);
                }
            });
        }
    }

    /**
     * Static entry point that lets code outside this class reach the private shareImage.
     */
    static void retryShareImage(StorageModule c, BaseActivity activity, String imageUri,
                                BitmapCallback<Bitmap> callback) {
        c.shareImage(activity, imageUri, callback);
    }

    public String getAppName() {
        return TextFormatter.format("Happy Sunday: Greetings, GIF Wishes, Text Quotes");
    }

    public File getAppDirectory(Context context) {
        // Non-alphanumeric characters are stripped from the app title, leaving a folder name
        // without spaces, colons or commas for the app's DCIM directory.
        String path = "Happy Sunday: Greetings, GIF Wishes, Text Quotes".replaceAll("[^a-zA-Z0-9]", "");
        File logFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), path);
        // Created on demand, so callers get a directory that exists unless mkdirs fails.
        if (!logFile.exists()) {
            logFile.mkdirs();
        }
        return logFile;
    }

    public File getStorageFile(Context c) {
        return getFileManager().getStorageDirectory(c);
    }

    public SharedPreferences getPreferences(Context c) {
        // Lazy open: the first Context decides which preferences file is used, and later Context
        // arguments are ignored.
        if(preferences == null) {
            preferences = c.getSharedPreferences("Happy Sunday: Greetings, GIF Wishes, Text Quotes", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void saveString(Context c, String key, String value) {
        // A null context, key or value is ignored without error, so nothing is written.
        if (c == null || key == null || value == null) {
            return;
        }
        SharedPreferences preferences = getPreferences(c);
        // commit() writes synchronously, so the value is on disk before the method returns.
        preferences.edit().putString(key, value).commit();
    }

    public String getStringPref(Context c, String key) {
        if (c == null || key == null) {
            return null;
        }
        SharedPreferences preferences = getPreferences(c);
        return preferences.getString(key, null);
    }

    public @NonNull
    String getDeviceId(Context context) {
        // The id is computed once and stored under DEVICE_ID; every later call returns the stored
        // value even if build properties change.
        String previousID = AppComponent.getInstance().getStorageModule().getStringPref(context, "DEVICE_ID");
        if (previousID != null) {
            return previousID;
        }
        // Pseudo id built from the lengths of the build properties
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        AppComponent.getInstance().getStorageModule().saveString(context, "DEVICE_ID", m_szDevIDShort);
        return m_szDevIDShort;
    }

    public String buildSupportInfo(Context c) {
        // The header is built once and cached under SUPPORT_EMAIL_HEADER; once it exists, later
        // device or app updates do not change it.
        String s = AppComponent.getInstance().getStorageModule().getStringPref(c, "SUPPORT_EMAIL_HEADER");
        if (s != null) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("android : ").append(Build.VERSION.RELEASE);
        // Reflection scans every public VERSION_CODES constant to find the name matching the
        // running SDK level.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;
            try {
                // The constants are static, so the instance argument is ignored. A field whose
                // value cannot be read as an int is logged and left at -1, which never matches.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                AppComponent.getInstance().getLogger()
                        .logError(tag, "Exception::" + e.getMessage()
                                + ", " + e.getCause());
            }
            // For example, with SDK_INT 30 and a field named R, the builder becomes "android : 11
            // : R : sdk=30". Each matching field adds its own segment.
            if (fieldValue == Build.VERSION.SDK_INT) {
                sb.append(" : ").append(fieldName).append(" : ");
                sb.append("sdk=").append(fieldValue);
            }
        }

        String value =
            "DEVICE= " + Build.DEVICE + ", BRAND:" + Build.BRAND + ", MODEL:" + Build.MODEL + ", MANUFACTURER:" + Build.MANUFACTURER
                + "\nSDK Version= " + sb + ", DISPLAY:" + Build.DISPLAY + "\nApp Version= 2.0.61"
                + "\nPlease do not change above details.";
        AppComponent.getInstance().getStorageModule().saveString(c, "SUPPORT_EMAIL_HEADER", value);
        return value;
    }

    public String createTempFileName() {
        // The current time in milliseconds makes names unique per call; for example, 12345 gives
        // "tmp_12345.png".
        long timeStamp = System.currentTimeMillis();
        return "tmp_" + timeStamp + ".png";
    }

    public String getTempFileName() {
        return "tmp.png";
    }

    public void saveBitmap(Context context, String fileName, Bitmap bitmap, AsyncTaskRunner.Callback<File> callback) {
        // Delegates to FileManager; the callback receives the saved file through AsyncTaskRunner.
        getFileManager().saveBitmap(context, fileName, bitmap, callback);
    }

    public String resolveImageUri(Context context, String imageUrl) {
        // Null or blank input yields an empty string rather than null.
        if (imageUrl == null || imageUrl.trim().length() <= 0) {
            return "";
        }
        // Remote URLs, existing local paths and content or file URIs are already usable and are
        // returned unchanged.
        if (imageUrl.startsWith("http")) {
            return imageUrl;
        } else if (new File(imageUrl).exists() || imageUrl.startsWith("content://") ||
                imageUrl.startsWith("file://")) {
            return imageUrl;
        }

        String baseDirectory = getComponent().getNetworkModule().getBaseUrl(context);
        if(baseDirectory != null && baseDirectory.trim().length() > 0) {
            // A bare file name is joined to the base URL. For example, base "B/" and "cat.png"
            // give "B/images/cat.png", so the base must end with a slash.
            return baseDirectory + "images/" + imageUrl;
        }
        return "";
    }

    public void shareRemoteImage(BaseActivity activity, String imageUri) {
        // A null URI does nothing; otherwise a loading snackbar shows until shareImage reports
        // back.
        if (imageUri != null) {
            activity.showLoadingSnackbar(Gravity.CENTER_VERTICAL);
            getComponent().getStorageModule().shareImage(activity, getComponent().getStorageModule().resolveImageUri(activity, imageUri), new BitmapCallback<>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    activity.hideSnackbarDelayed();
                }

                @Override
                public void onError(String message, Throwable throwable) {
                    activity.hideSnackbarDelayed();
                   String e = (throwable != null ? throwable.getMessage() : "");
                    // Failures are recorded in analytics with the throwable's message and the
                    // original, unresolved URI before the user is told.
                    getComponent().getAnalytics().logEvent(activity, "MediaFile->image share error", e + ", " + imageUri);
                    activity.showSnackbarMessage(Gravity.CENTER_VERTICAL,
                            "Share image failed, Please check your network and try again.");
                }
            });
        }
    }

    /**
     * Applies the same pre-Q permission gate as shareImage; on denial the user only sees a
     * snackbar, and no callback exists to notify.
     */
    public void shareContent(final BaseActivity activity, final SharePayload payload) {
        boolean enable = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            enable = false;
            activity.requestPermissionWithRationale(activity, 102,
                    "Please provide permission to save and share image.", (isGranted, requestCode) -> {
                        if (isGranted) {
                            shareContent(activity, payload);
                        } else {
                            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL,
                                    "Please provide permission to save and share image.");
                        }
                    });
        }

        if (!enable) return;

        Intent shareIntent = new Intent(activity, ShareContentActivity.class);
        // The payload travels to the share activity as the "PAYLOAD" extra.
        shareIntent.putExtra("PAYLOAD", payload);
        activity.startActivity(shareIntent);
    }

    public ScreenshotSaver getMediaUtils() {
        if(mediaUtils == null) {
            mediaUtils = new ScreenshotSaver();
        }
        return mediaUtils;
    }

    /**
     * When permission is missing, callback.onResult(null) fires immediately. If the user later
     * grants it, the retried call delivers the real file to the same callback, so callers may see
     * null followed by a file.
     */
    public void saveAndShareBitmap(final BaseActivity activity, final Bitmap bitmap, final Bitmap.CompressFormat format,
                                   final AsyncTaskRunner.Callback<File> callback) {
        boolean enable = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            enable = false;
            activity.requestPermissionWithRationale(activity, 102,
                    "Please provide permission to save image.", (isGranted, requestCode) -> {
                        if (isGranted) {
                            saveAndShareBitmap(activity, bitmap, format, callback);
                        } else {
                            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL,
                                    "Please provide permission to save image.");
                        }
                    });
        }

        if (!enable) {
            callback.onResult(null);
            return;
        }


        // Files go to the "images" folder of the app's cache directory.
        File imagePath = new File(activity.getCacheDir(), "images");
        imagePath.mkdirs();
        String ext = ".png";
        if(format == Bitmap.CompressFormat.WEBP) {
            ext = ".webp";
        } else if(format == Bitmap.CompressFormat.JPEG) {
            ext = ".jpeg";
        }
        // The name is fixed per format, so each share overwrites the previous "shared_image" file.
        File cachedFile = new File(imagePath, "shared_image" + ext);
        writeBitmapFile(activity, bitmap, cachedFile, format, callback);
    }

    /**
     * Same steps as saveAndShareBitmap: the permission gate, an immediate null result when
     * permission is missing, and writing to the fixed cache file.
     */
    public void saveImageToCache(final BaseActivity activity, final Bitmap bitmap, final Bitmap.CompressFormat format,
                                   final AsyncTaskRunner.Callback<File> callback) {
        boolean enable = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            enable = false;
            activity.requestPermissionWithRationale(activity, 102,
                    "Please provide permission to save image.", (isGranted, requestCode) -> {
                        if (isGranted) {
                            saveImageToCache(activity, bitmap, format, callback);
                        } else {
                            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL,
                                    "Please provide permission to save image.");
                        }
                    });
        }

        if (!enable) {
            callback.onResult(null);
            return;
        }


        File imagePath = new File(activity.getCacheDir(), "images");
        imagePath.mkdirs();
        String ext = ".png";
        if(format == Bitmap.CompressFormat.WEBP) {
            ext = ".webp";
        } else if(format == Bitmap.CompressFormat.JPEG) {
            ext = ".jpeg";
        }
        File cachedFile = new File(imagePath, "shared_image" + ext);
        writeBitmapFile(activity, bitmap, cachedFile, format, callback);
    }

    public void writeBitmapFile(Context context, Bitmap bmp, File file, Bitmap.CompressFormat format,
                                AsyncTaskRunner.Callback<File> callback) {
        // The write runs through the AsyncTaskRunner singleton, which delivers the resulting File
        // to the callback.
        AsyncTaskRunner.getInstance().execute(new BitmapWriteTask(context, bmp, file, format), callback);
    }

    public void writeBitmapToStream(Context context, Bitmap bmp, FileOutputStream stream, Bitmap.CompressFormat format,
                                    Uri uri, AsyncTaskRunner.Callback<Uri> callback) {
        // Like writeBitmapFile, but the caller supplies the open stream and the Uri that the
        // callback reports.
        AsyncTaskRunner.getInstance().execute(new BitmapStreamWriteTask(context, bmp, stream,
                format, uri), callback);
    }

    public File getCacheFile(Context context, String fileName) throws IOException {
        return getFileManager().getCacheFile(context, fileName);
    }

    /**
     * Returns true unless something throws; the result of the storage directory delete is not
     * checked.
     */
    public boolean clearCache(final Context context) {
        try {
            File path = getStorageFile(context);
            path.delete();
            // Glide's disk cache must be cleared off the main thread, so it runs on a new thread;
            // clearMemory below must run on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
            Glide.get(context).clearMemory();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Blocks clicks, then re-enables them from a Handler on the calling thread's Looper after 1000
     * ms; a caller without a Looper would fail.
     */
    public void disableClickTemporarily(final View view, int millis) {
        view.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000);
    }

    /**
     * Integers are stored as strings. A missing value, an unparsable value and an unknown key all
     * return -1, so a stored "-1" looks the same as a missing one.
     */
    public int getIntPref(Context c, String key) {
        if (c == null || key == null) {
            return -1;
        }
        SharedPreferences preferences = getPreferences(c);
        String val = preferences.getString(key, null);
        if (val == null) {
            return -1;
        }

        try {
            return Integer.parseInt(val);
        } catch (Exception e) {
           return -1;
        }
    }

    /**
     * parseBoolean is true only for case-insensitive "true"; any other stored text, or a missing
     * key, gives false.
     */
    public boolean getBooleanPref(Context c, String key) {
        if (c == null || key == null) {
            return false;
        }
        SharedPreferences preferences = getPreferences(c);
        String val = preferences.getString(key, null);
        if (val == null) {
            return false;
        }

        try {
            return Boolean.parseBoolean(val);
        } catch (Exception e) {
            return false;
        }
    }

    public FileManager getFileManager() {
        if(fileManager == null) {
            fileManager = new FileManager();
        }
        return fileManager;
    }

    /**
     * imageUrl must be non-null because it is trimmed without a check. Its extension picks the
     * format Glide uses to encode the bitmap into its disk cache.
     */
    public void downloadBitmap(BaseActivity activity, String imageUrl, BitmapCallback<Bitmap> callback) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        if(imageUrl.trim().toLowerCase().endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        } else if(imageUrl.trim().toLowerCase().endsWith(".jpeg") || imageUrl.trim().toLowerCase().endsWith(".jpg")) {
            format = Bitmap.CompressFormat.JPEG;
        }
        activity.showLoadingSnackbar(Gravity.CENTER_VERTICAL);

        // submit() starts the load without a view target; results arrive only through the listener
        // below.
        Glide.with(activity)
                .asBitmap()
                .encodeFormat(format)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                      Target<Bitmap> target, boolean isFirstResource) {
                        callback.onError("downloadImageAsBitmap()=>onLoadFailed", e);;
                        activity.hideSnackbarDelayed();
                        // Returning false lets Glide continue its own failure handling after the
                        // callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        activity.hideSnackbarDelayed();
                        callback.onSuccess(resource);
                        return false;
                    }
                }).submit();
    }

    /**
     * Below Q this requests permission first and retries itself when granted. A null or non-http
     * URL returns without calling the callback.
     */
    public void downloadMediaFile(BaseActivity activity, String imageUrl,
                                   BitmapCallback<File> callback) {
        boolean enable = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            enable = false;
            activity.requestPermissionWithRationale(activity, 102,
                    "Please provide permission to save image.", (isGranted, requestCode) -> {
                        if (isGranted) {
                            downloadMediaFile(activity, imageUrl, callback);
                        } else {
                            callback.onError("Permission Denied.", null);
                        }
                    });
        }

        if (!enable) {
            return;
        }

        if(imageUrl == null || !imageUrl.startsWith("http")) {
            return;
        }

        // A readable, non-empty file already at the target path is reused, so the same URL is not
        // downloaded twice.
        File downloadedFile = getImageFile(activity, imageUrl);

        if(downloadedFile != null && downloadedFile.exists() && downloadedFile.canRead() &&
                downloadedFile.length() > 0) {
            callback.onSuccess(downloadedFile);
            return;
        }
        boolean isOnline = AppComponent.getInstance().getNetworkModule().isOnline(activity);;
        if(isOnline) {
            // getImageFile may return null, in which case the download cannot start.
            if (downloadedFile == null) {
                callback.onError("Error in file download, Please try again after some time.", null);
                return;
            }
            // The download service writes to the target path; on success the callback receives a
            // File for that path, not for the path the service reports.
            MediaDownloadIntentService.startDownload(activity, imageUrl,
                    downloadedFile.getAbsolutePath(), new DownloadListener.Callback<>() {
                        @Override
                        public void onSuccess(String filePath) {
                            callback.onSuccess(new File(downloadedFile.getAbsolutePath()));
                        }

                        @Override
                        public void onError(String errorMessage) {
                            AppComponent.getInstance().getLogger().
                                    logError(tag, "File download exception::" + errorMessage);
                            callback.onError("Error in file download, Please try again after some time.", null);
                        }
                    });
        } else {
            @StringRes int resId = R.string.offline;
            activity.showSnackbarMessage(Gravity.CENTER, activity.getString(resId));
        }
    }

    /**
     * Builds the target file inside the app's DCIM folder from the name FileShareUtils derives for
     * the URL; returns null when no name can be derived.
     */
    private File getImageFile(Activity activity, String fileUrl) {
        File path = getAppDirectory(activity);
        if(path != null && path.exists()) {
            String filename = FileShareUtils.getFileName(activity, fileUrl);
            if(filename != null) {
                return new File(path, filename);
            }
        }
        return null;
    }

    /**
     * Only the first optional flag is used, as the autoScale argument of getDrawingCache.
     */
    public Bitmap captureView(BaseActivity activity, View view, boolean... maintainScaleRatio) {
        view.setDrawingCacheEnabled(true);
        Bitmap b;
        if(maintainScaleRatio != null && maintainScaleRatio.length > 0) {
            // The bitmap is created while the drawing cache is still enabled, because disabling it
            // below releases that cache.
            b = Bitmap.createBitmap(view.getDrawingCache(maintainScaleRatio[0]));
        } else {
            b = Bitmap.createBitmap(view.getDrawingCache());
        }
        view.setDrawingCacheEnabled(false);
        return b;
    }

}
