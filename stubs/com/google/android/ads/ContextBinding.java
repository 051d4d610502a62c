// Stand-in for the Google Mobile Ads SDK's internal Context binding (not served); only what ConfigFactory calls.
package com.google.android.ads;

import android.content.Context;

public interface ContextBinding extends ProviderBinding {
    Context provide();
}
