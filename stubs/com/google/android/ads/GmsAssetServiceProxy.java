// Stand-in for the Google Mobile Ads SDK's internal asset service proxy (not served); ProxyCallAdapter only names the type.
package com.google.android.ads;

public class GmsAssetServiceProxy {
}
