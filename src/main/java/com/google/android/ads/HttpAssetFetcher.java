/*
 * Fetches an HTTP asset through a remote cache service over Binder rather than directly. fetch
 * flattens the request into a CacheRequestParcel and opens a fresh AssetCacheClient session. It
 * then chains the connection future, a ProxyCallAdapter and a configured millisecond limit, and
 * blocks for a ParcelFileDescriptor. The reply is decoded into a FetchResponse. The static helpers
 * let the callback and closer objects reach and close the session the fetcher shares with them.
 */
package com.google.android.ads;

import android.content.Context;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzakm;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class HttpAssetFetcher implements RemoteFetcher {

    private final Context context;
    /**
     * Replaced on every fetch. It is volatile so that reads through the static accessors see the
     * latest session across threads.
     */
    private volatile AssetCacheClient remoteSession;

    public HttpAssetFetcher(final Context context) {
        this.context = context;
    }

    static AssetCacheClient getRemoteSession(final HttpAssetFetcher fetcher) {
        return fetcher.remoteSession;
    }

    /**
     * Does nothing when no session has been opened. Otherwise it disconnects and flushes pending
     * Binder commands, but the field keeps the old client.
     */
    static void closeRemoteSession(final HttpAssetFetcher fetcher) {
        if (fetcher.remoteSession == null) {
            return;
        }
        fetcher.remoteSession.disconnect();
        Binder.flushPendingCommands();
    }

    @Override
    public final FetchResponse fetch(final AssetRequest request) throws zzakm {
        final Parcelable.Creator<CacheRequestParcel> creator = CacheRequestParcel.CREATOR;
        final Map headers = request.getHeaders();
        // Headers become two parallel arrays in the map's iteration order, so index i of each
        // forms a pair. An empty map gives two empty arrays.
        final int size = headers.size();
        final String[] headerNames = new String[size];
        final String[] headerValues = new String[size];
        int index = 0;
        for (final Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            headerNames[index] = (String) entry.getKey();
            headerValues[index] = (String) entry.getValue();
            index++;
        }
        final CacheRequestParcel requestParcel = new CacheRequestParcel(request.getUrl(), headerNames, headerValues);
        final long c = AppContainer.getExecutor().elapsedRealtime();
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            final CancelableFuture cancelableFuture = new CancelableFuture();
            // Both the connection callbacks and the failure listener receive cancelableFuture, and
            // connect is called only after they are in place.
            this.remoteSession = new AssetCacheClient(this.context, AppContainer.getRequestQueue().getLooper(), new CacheConnectionCallbacks(this, cancelableFuture), new CacheConnectionFailedListener(this, cancelableFuture));
            this.remoteSession.connect();
            final ProxyCallAdapter proxyCallAdapter = new ProxyCallAdapter(this, requestParcel);
            final ListeningExecutor executor = Constants.BACKGROUND_EXECUTOR;
            final ListenableFuture n = com.google.android.gms.internal.ads.pa.n(cancelableFuture, proxyCallAdapter, executor);
            final FlagKey timeoutFlag = Flags.REMOTE_CACHE_TIMEOUT_MS;
            // The limit comes from the REMOTE_CACHE_TIMEOUT_MS setting, read as an Integer, in
            // milliseconds, on the scheduled executor.
            final ListenableFuture timed = com.google.android.gms.internal.ads.pa.o(n, ((Integer) SettingsHolder.getInstance().getValue(timeoutFlag)).intValue(), TimeUnit.MILLISECONDS, Constants.SCHEDULED_EXECUTOR);
            // RemoteSessionCloser is attached to the result future whatever its outcome, on the
            // background executor.
            timed.addListener(new RemoteSessionCloser(this), executor);
            parcelFileDescriptor = (ParcelFileDescriptor) timed.get();
        }
        catch (InterruptedException | ExecutionException ex) {
            return null;
        }
        finally {
            DebugLog.log("Http assets remote cache took " + (AppContainer.getExecutor().elapsedRealtime() - c) + "ms");
        }
        final CacheResponseParcel responseParcel = (CacheResponseParcel) new ParcelFileDescriptorReader(parcelFileDescriptor).read(CacheResponseParcel.CREATOR);
        // A reply that cannot be read from the descriptor yields null.
        if (responseParcel == null) {
            return null;
        }
        // A reply flagged as an error is rethrown as zzakm carrying the service's message.
        if (responseParcel.isError) {
            throw new zzakm(responseParcel.errorMessage);
        }
        // Mismatched header array lengths return null. Otherwise, names ["ETag"] and values ["x"]
        // become the map {ETag=x}, and a repeated name keeps its last value.
        if (responseParcel.headerNames.length == responseParcel.headerValues.length) {
            final HashMap responseHeaders = new HashMap<>();
            for (int i = 0; i < responseParcel.headerNames.length; i++) {
                responseHeaders.put(responseParcel.headerNames[i], responseParcel.headerValues[i]);
            }
            return new FetchResponse(responseParcel.statusCode, responseParcel.data, responseHeaders, responseParcel.notModified, responseParcel.networkTimeMs);
        }
        return null;
    }
    
}
