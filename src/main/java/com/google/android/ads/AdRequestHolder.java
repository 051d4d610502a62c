/*
 * Holds request data and optional request options, and createResponse turns them into a BoundItem
 * tagged with Constants.DEFAULT, preferring the stored options when present.
 */
package com.google.android.ads;

public final class AdRequestHolder {
    private final RequestData request;
    private final RequestOptions options;

    public AdRequestHolder(RequestData request, RequestOptions options) {
        this.request = request;
        this.options = options;
    }

    public final RequestData getRequest() {
        return this.request;
    }

    final RequestOptions getOptions() {
        return this.options;
    }

    final BoundItem createResponse() {
        RequestOptions options = this.options;
        if (options != null) {
            return new BoundItem(options, Constants.DEFAULT);
        }

        // With no options supplied, an OptionsLoader built over this holder is handed to BoundItem
        // instead.
        return new BoundItem(new OptionsLoader(this), Constants.DEFAULT);
    }
}
