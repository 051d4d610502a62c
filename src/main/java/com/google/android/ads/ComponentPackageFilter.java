/*
 * Condition that tests a ComponentName against the stored name by calling
 * IntentSanitizer.Builder.m, and combines with other conditions through ConditionDefaults.and.
 */
package com.google.android.ads;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;

public final class ComponentPackageFilter implements Condition {
    public final String name;

    public ComponentPackageFilter(String name) {
        this.name = name;
    }

    @Override
    public Condition and(Condition other) {
        return ConditionDefaults.and(this, other);
    }

    @Override
    public final boolean test(Object componentName) {
        return IntentSanitizer.Builder.m(this.name, (ComponentName) componentName);
    }
}
