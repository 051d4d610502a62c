// Stand-in for media3's package-private StreamReader.SetupData (the format and seeker that the headers give), which VorbisReader fills.
package com.google.android.ads;

import androidx.media3.common.Format;

final class SetupData {
    Format format;
    StreamSeeker seeker;
}
