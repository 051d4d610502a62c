/*
 * Wraps the given items in an ImmutableList copy, so later changes to the source list never show
 * through.
 */
package com.google.android.ads;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ValueList {
    public static final ValueFormat DEFAULT_FORMAT = DefaultValueFormat.INSTANCE;
    public final ImmutableList items;

    public ValueList(List items, long defaultDurationMs) {
        this.items = ImmutableList.copyOf(items);
    }

}
