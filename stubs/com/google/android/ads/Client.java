// Stand-in for the Google Mobile Ads SDK's internal service client and its callback (not served); ClientFactory only names them.
package com.google.android.ads;

public class Client {
    public interface Callback {
    }
}
