// Stand-in for the Google Mobile Ads SDK's internal product that Builder builds (not served); Builder only names the type.
package com.google.android.ads;

public class Product {
}
