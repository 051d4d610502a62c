package com.evdenia.services.network.filedownloader;

import android.content.Context;

import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.NetworkModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads a media file from the backend into a local path. The file is fetched through the
 * NetworkModule and written off the main thread; the listener hears back on the main thread.
 */
public class MediaDownloadIntentService {

    public static void startDownload(Context context, String url, String destAbsPath, DownloadListener.Callback<String> callback) {
        AppComponent.getInstance().getNetworkModule().downloadFile(context, url, destAbsPath, new NetworkModule.ResultCallback<ResponseBody>() {
            @Override
            public void onResult(boolean isSuccess, ResponseBody body, String message, ErrorCodes errorCode) {
                // A failed fetch passes on the network module's message, and no file is created.
                if (!isSuccess) {
                    callback.onError(message);
                    return;
                }
                // The write runs through AsyncTaskRunner off the main thread. writeFile itself
                // never returns null, so a null path means the write did not finish.
                AsyncTaskRunner.getInstance().execute(() -> writeFile(body, destAbsPath), path -> {
                    if (path != null) {
                        callback.onSuccess(path);
                    } else {
                        callback.onError("Error in writing file " + destAbsPath);
                    }
                });
            }
        });
    }

    /**
     * A failed write removes the partial file, so it is not taken for a finished download later.
     */
    private static String writeFile(ResponseBody body, String destAbsPath) throws Exception {
        File dest = new File(destAbsPath);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
            // Copies in 8192-byte chunks, so a large file is never held in memory all at once.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            dest.delete();
            throw e;
        } finally {
            // The response body is closed on success and on failure alike. The try also closes
            // both streams.
            body.close();
        }
        return destAbsPath;
    }
}
