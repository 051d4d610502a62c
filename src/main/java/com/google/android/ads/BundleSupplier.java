/*
 * Supplies a Bundle from a BundleSource on demand, exposing it through both the untyped Provider2
 * get() and a typed getter.
 */
package com.google.android.ads;

import android.os.Bundle;

public final class BundleSupplier implements Provider2 {
   private final BundleSource source;

   public BundleSupplier(BundleSource source) {
      this.source = source;
   }

   @Override
   public final Object get() {
      return this.source.getBundle();
   }

   public final Bundle getBundle() {
      return this.source.getBundle();
   }
}
