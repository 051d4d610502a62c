// Stand-in for the Google Mobile Ads SDK's internal load error listener that UrlLoadCallback implements (not served).
package com.google.android.ads;

import com.google.android.gms.internal.ads.zzakm;

public interface LoadErrorListener {
    void onError(zzakm error);
}
