/*
 * Adapts a qu4 controller and its container ViewGroup to w33 by forwarding each call to the
 * controller. Touches pass on with a null view, and c() fires a click on the container when any
 * key listed in pt4.s has a non-null value in the controller's n() map.
 */
package com.google.android.tz;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class st4 implements w33 {
    final qu4 a;
    final ViewGroup b;

    st4(qu4 controller, ViewGroup container) {
        this.a = controller;
        this.b = container;
    }

    @Override
    public final JSONObject a() {
        return this.a.m();
    }

    @Override
    public final void b(MotionEvent motionEvent) {
        this.a.onTouch(null, motionEvent);
    }

    @Override
    public final void c() {
        qu4 controller = this.a;
        Object list = pt4.s;
        Map map = controller.n();
        if (map == null) {
            return;
        }

        final int length = ((List)list).size();

        for (int i = 0; i < length; i++) {


            if (map.get((String) ((List)list).get(i)) != null) {
                this.a.onClick(this.b);
                // The break keeps it to one onClick even when several keys match; a null map means
                // no click.
                break;
            }
        }
    }

    @Override
    public final JSONObject zza() {
        return this.a.k();
    }
}
