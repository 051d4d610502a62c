/*
 * Fans callbacks from six listener interfaces out to one optional delegate per interface. The
 * static c installs all six delegates at once through d, and any delegate may be null. Every
 * forwarding method and d synchronize on this instance, so a callback never sees a half-replaced
 * set of delegates. The u37 delegate receives six of the callbacks: D4, E, F0, a, b and z5. Each
 * remaining interface maps to one method. A callback whose delegate is null is dropped silently.
 */
package com.google.android.ads;

import android.os.Bundle;

public final class fy4 implements t12, b73, u37, d73, ki7, ho4 {
    private t12 f;

    private b73 g;

    private u37 h;

    private ho4 k;

    private d73 i;

    private ki7 j;

    @Override
    public final synchronized void D4() {
        // The field is copied to a local before the null check, which keeps the check and the call
        // on one reference. The same pattern is used in every forwarding method.
        u37 lifecycleListener = this.h;
        if (lifecycleListener != null) {
            lifecycleListener.D4();
        }
    }

    @Override
    public final synchronized void E(int i) {
        u37 lifecycleListener = this.h;
        if (lifecycleListener != null) {
            lifecycleListener.E(i);
        }
    }

    @Override
    public final synchronized void F0() {
        u37 lifecycleListener = this.h;
        if (lifecycleListener != null) {
            lifecycleListener.F0();
        }
    }

    @Override
    public final synchronized void a() {
        u37 lifecycleListener = this.h;
        if (lifecycleListener != null) {
            lifecycleListener.a();
        }
    }

    @Override
    public final synchronized void b() {
        u37 lifecycleListener = this.h;
        if (lifecycleListener != null) {
            lifecycleListener.b();
        }
    }

    @Override
    public final synchronized void f() {
        // The ki7 delegate is not called through its own interface. It is cast to gy4 and that
        // object's f.a() is invoked, so a ki7 that is not a gy4 throws ClassCastException here.
        ki7 transactionListener = this.j;
        if (transactionListener != null) {
            ((gy4) transactionListener).f.a();
        }
    }

    @Override
    public final synchronized void g(String str, Bundle bundle) {
        b73 bundleListener = this.g;
        if (bundleListener != null) {
            bundleListener.g(str, bundle);
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        t12 adListener = this.f;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final synchronized void q() {
        ho4 resultListener = this.k;
        if (resultListener != null) {
            resultListener.q();
        }
    }

    @Override
    public final synchronized void u0(String first, String second) {
        d73 stringListener = this.i;
        if (stringListener != null) {
            stringListener.u0(first, second);
        }
    }

    /**
     * This static entry point only delegates to the private synchronized d, so the six assignments
     * take this instance's lock.
     */
    static void c(fy4 proxy, t12 adListener, b73 bundleListener, u37 lifecycleListener, d73 stringListener, ki7 transactionListener, ho4 resultListener) {
        proxy.d(adListener, bundleListener, lifecycleListener, stringListener, transactionListener, resultListener);
    }

    /**
     * All six fields are replaced together, and passing null for any of them turns off forwarding
     * for that interface.
     */
    private final synchronized void d(t12 adListener, b73 bundleListener, u37 lifecycleListener, d73 stringListener, ki7 transactionListener, ho4 resultListener) {
        this.f = adListener;
        this.g = bundleListener;
        this.h = lifecycleListener;
        this.i = stringListener;
        this.j = transactionListener;
        this.k = resultListener;
    }

    @Override
    public final synchronized void z5() {
        u37 lifecycleListener = this.h;
        if (lifecycleListener != null) {
            lifecycleListener.z5();
        }
    }
}
