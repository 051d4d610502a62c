package com.google.android.ads;

import retrofit2.Response;

/**
 * A backend answer as the app's callbacks get it: the HTTP response of a call, whatever its body.
 */
public class ApiResponse<T> {
    /**
     * Built by ApiCallAdapterFactory from 2xx answers. body() can still be null, as it is for a
     * 204 or 205.
     */
    private final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
    }

    public Response<T> getResponse() {
        return response;
    }

    /** True when the response is there and carries a body. */
    public boolean hasBody() {
        return response != null && response.body() != null;
    }
}
