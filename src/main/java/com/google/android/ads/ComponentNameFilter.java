/*
 * Predicate that casts each tested object to ComponentName and returns the result of
 * IntentSanitizer.Builder.d for it; and() combines it with another predicate through
 * PredicateDefaults.
 */
package com.google.android.ads;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;

public final class ComponentNameFilter implements ObjectPredicate {
    public ComponentNameFilter() {}

    @Override
    public ObjectPredicate and(ObjectPredicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public final boolean test(Object obj) {
        // Any argument that is not a ComponentName throws ClassCastException.
        return IntentSanitizer.Builder.d((ComponentName) obj);
    }
}
