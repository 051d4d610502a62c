/*
 * Holds mutable request data and a tag that neither constructor sets.
 */
package com.google.android.ads;

final class RequestHolder implements RequestSource {
  public RequestData request;
  public String tag;

  private RequestHolder() {}

  RequestHolder(RequestHolderAccess access) {}
}
