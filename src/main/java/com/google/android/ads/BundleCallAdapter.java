/*
 * Loads from a Bundle: apply casts its input to Bundle, converts it with BundleConverter and
 * passes the result to the provider's service, returning that service's future.
 */
package com.google.android.ads;

import android.os.Bundle;

import org.json.JSONException;

public final class BundleCallAdapter implements FutureTransform {
    public final ServiceProvider converter;

    public BundleCallAdapter(ServiceProvider json) {
        this.converter = json;
    }

    @Override
    public final ResultFuture apply(Object obj) throws JSONException {
        return this.converter.getService().load(BundleConverter.getInstance().convert((Bundle) obj));
    }
}
