/*
 * On a load error, logs the failing URL together with the error text and then reports a null
 * result to the listener.
 */
package com.google.android.ads;

import com.google.android.gms.internal.ads.zzakm;

final class UrlLoadCallback implements LoadErrorListener {
  final String url;
  final UrlListener listener;

  UrlLoadCallback(RequestContext context, String url, UrlListener consumer) {
    this.url = url;
    this.listener = consumer;
  }

  @Override
  public final void onError(zzakm error) {
    ErrorLogger.log("Failed to load URL: " + url + "\n" + error.toString());
    listener.onResult(null);
  }

}
