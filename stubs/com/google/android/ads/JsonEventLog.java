// Stand-in for the Google Mobile Ads SDK's internal JSON event log (not served); ErrorParamsWriter reads only its level.
package com.google.android.ads;

final class JsonEventLog {
    static int level;
}
