/*
 * Bundles an ad response, its adapter settings and the adapter class name, and reads the response
 * format from the response's responseInfo.
 */
package com.google.android.ads;

public final class AdapterConfig {
    private final AdResponse request;
    private final AdapterSettings config;
    private final String adapterClassName;

    public AdapterConfig(AdResponse request, AdapterSettings config, String adapterClassName) {
        this.request = request;
        this.config = config;
        // A null class name falls back to the AdMob adapter class, so getAdapterClassName never
        // returns null.
        this.adapterClassName = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;
    }

    public final AdapterSettings getConfig() {
        return this.config;
    }

    public final ResponseFormat getFormat() {
        // Throws NullPointerException if the response given to the constructor was null.
        return this.request.responseInfo.format;
    }

    public final AdResponse getRequest() {
        return this.request;
    }

    public final String getAdapterClassName() {
        return this.adapterClassName;
    }
}
