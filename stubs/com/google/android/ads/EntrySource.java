// Stand-in for the Google Mobile Ads SDK's internal entry source of StringListHolder (not served); only the type.
package com.google.android.ads;

public interface EntrySource {
}
