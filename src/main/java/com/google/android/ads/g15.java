/*
 * Turns ad lifecycle and error callbacks from several listener interfaces into numeric event codes
 * passed to an iz2 through c. Some callbacks first pass a wrapper object through b. Construction
 * always reports 2, and reports 1101 as well when info is non-null. Most callbacks report one
 * fixed code, and P does nothing. onAdClicked keeps the only mutable state, a flag read and
 * written under this object's lock.
 */
package com.google.android.ads;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class g15 implements bj4, rh4, dg4, ug4, t12, vl4 {
    private final iz2 f;
    @GuardedBy("this")
    private boolean g = false;

    public g15(iz2 logger, @Nullable iz5 info) {
        this.f = logger;
        logger.c(2);
        if (info != null) {
            logger.c(1101);
        }
    }

    @Override
    public final void I0(com.google.android.gms.internal.ads.c2 status) {
        this.f.b(new e15(status));
        this.f.c(1102);
    }

    @Override
    public final void J0(b26 data) {
        this.f.b(new c15(data));
    }

    @Override
    public final void P(cl3 value) {
    }

    @Override
    public final void P0(com.google.android.gms.internal.ads.c2 status) {
        this.f.b(new f15(status));
        this.f.c(1103);
    }

    @Override
    public final void b0(com.google.android.gms.internal.ads.c2 status) {
        this.f.b(new d15(status));
        this.f.c(1104);
    }

    @Override
    public final void e() {
        this.f.c(1109);
    }

    @Override
    public final void j() {
        this.f.c(3);
    }

    @Override
    public final synchronized void l() {
        this.f.c(6);
    }

    @Override
    public final void m0(boolean z) {
        // true reports 1105 and false reports 1106.
        this.f.c(true != z ? 1106 : 1105);
    }

    /**
     * The first click reports 7 and sets the flag. Every later click reports 8. Synchronizing
     * keeps two concurrent first clicks from both reporting 7.
     */
    @Override
    public final synchronized void onAdClicked() {
        if (!this.g) {
            this.f.c(7);
            this.g = true;
            return;
        }
        this.f.c(8);
    }

    @Override
    public final void s(i55 error) {
        // Error codes 1 to 7 map to fixed events, and any other code keeps the default 4. For
        // example, code 3 gives 5, code 7 gives 106, and code 0 or 9 gives 4.
        int code = error.f;
        iz2 logger = this.f;
        int event = 4;
        switch (code) {
            case 1:
                event = 101;
                break;
            case 2:
                event = 102;
                break;
            case 3:
                event = 5;
                break;
            case 4:
                event = 103;
                break;
            case 5:
                event = 104;
                break;
            case 6:
                event = 105;
                break;
            case 7:
                event = 106;
                break;
        }
        logger.c(event);
    }

    @Override
    public final void s0(boolean z) {
        // true reports 1107 and false reports 1108.
        this.f.c(true != z ? 1108 : 1107);
    }
}
