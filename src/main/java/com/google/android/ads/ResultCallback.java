/*
 * Reports one result with success flag, message and error code, then completion.
 */
package com.google.android.ads;

import com.evdenia.utils.ErrorCodes;

public interface ResultCallback<T> {

  void onResult(boolean success, T object, String message, ErrorCodes responseCode);

  void onComplete();
}
