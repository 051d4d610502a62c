package com.google.android.ads;

import java.io.IOException;

/** Interface for a callback. */
public interface ErrorCallback {
         /**
          * Receives the IOException passed in by the caller.
          */
         void onError(IOException e);
}
