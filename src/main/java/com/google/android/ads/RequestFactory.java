package com.google.android.ads;

/**
 * Builds a {@link PendingRequest} for the given {@link RequestParams} and {@link RequestScope}.
 */
public interface RequestFactory {

  /**
   * The caller passes the request metadata through unchanged.
   */
  PendingRequest createRequest(RequestParams request, RequestScope context, Object requestMetadata);

  Object getPayload();
}
