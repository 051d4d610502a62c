/*
 * An ol5 callback tied to one h16 that attaches or detaches a ty4 on it.
 */
package com.google.android.ads;

final class g16 implements ol5 {
    final h16 a;

    g16(h16 owner) {
        this.a = owner;
    }

    /**
     * Under the owner's lock, this stores the target through Y5 and copies X5's value into
     * target.j().a when the b13.J2 flag is set. It then calls b() on W5's result.
     */
    @Override
    public final void a(Object obj) {
        ty4 target = (ty4) obj;
        h16 owner = this.a;
        synchronized (owner) {
            h16.Y5(owner, target);
            if (((Boolean) ir2.c().b(b13.J2)).booleanValue()) {
                target.j().a = h16.X5(owner);
            }
            h16.W5(owner).b();
        }
    }

    @Override
    public final void zza() {
        h16 owner = this.a;
        synchronized (owner) {
            h16.Y5(owner, (ty4) null);
        }
    }
}
