// Stand-in for the Google Mobile Ads SDK's internal signal listener `w` (a short name from the app's own build, not served); only what AbstractTimedCall and SettingsProbe use.
package com.google.android.gms.internal.ads;

public interface w {
    void W(int state);
}
