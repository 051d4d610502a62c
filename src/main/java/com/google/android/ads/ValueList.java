package com.google.android.ads;

import com.google.android.gms.internal.ads.zzfvn;

import java.util.List;

/**
 * Wraps the given items in an immutable list. The duration argument is ignored.
 */
public final class ValueList {
    public static final ValueFormat DEFAULT_FORMAT = DefaultValueFormat.INSTANCE;
    public final zzfvn items;

    public ValueList(List items, long defaultDurationMs) {
        this.items = zzfvn.zzm(items);
    }

}
