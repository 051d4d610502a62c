package com.google.android.tz;

import java.security.MessageDigest;

/**
 * Glide transformation keyed by a float pixel value, which the constructor also passes to the s40
 * filter through r.
 */
public class sw0 extends n40 {
    private final float d;

    public sw0(float f) {
        super(new s40());
        this.d = f;
        ((s40) a()).r(f);
    }

    public boolean equals(Object obj) {
        return obj instanceof sw0 && ((sw0) obj).d == d;
    }

    public int hashCode() {
        // Truncates pixel times ten; for example, 2.5 adds 25, and 2.51 also adds 25 while still
        // being unequal under equals.
        return 1525023660 + ((int) (d * 10.0f));
    }

    public String toString() {
        return "PixelationFilterTransformation(pixel=" + d + ")";
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String str = "jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation.1";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(d);
        // The cache key is the fixed class string followed by the pixel value, so each distinct
        // value gets a distinct key.
        messageDigest.update(stringBuilder.toString().getBytes(lf0.a));
    }
}
