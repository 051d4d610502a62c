// Stand-in for the Google Mobile Ads SDK's internal connection status of ConnectionStatusProvider (not served); only the type.
package com.google.android.ads;

public class ConnectionStatus {
}
