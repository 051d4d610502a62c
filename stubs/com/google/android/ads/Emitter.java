// Stand-in for the Google Mobile Ads SDK's internal emitter that NullEmitter implements (not served); it has no members.
package com.google.android.ads;

public interface Emitter {
}
