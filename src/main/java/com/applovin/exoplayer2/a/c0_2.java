/*
 * Captures three untyped values for a later call. The interface method that runs decides how they
 * are cast, so a mismatched argument fails with ClassCastException only when that method is
 * called.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.h_2;

import g7.o_2;

public final class c0_2 implements com.applovin.exoplayer2.l.p.a_2, o7.b_2.a_2 {

    public final Object c;
    public final Object d;
    public final Object e;

    @Override
    public final Object d() {
        l7.b_2 owner = (l7.b_2) this.c;
        g7.t_2 target = (g7.t_2) this.d;
        o_2 event = (o_2) this.e;
        // The two owner calls run in this fixed order, and the method returns null.
        owner.d.h0(target, event);
        owner.a.a(target, 1);
        return null;
    }

    public c0_2(Object owner, Object session, Object payload) {
        this.c = owner;
        this.d = session;
        this.e = payload;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.F((b_2.a_2) this.c, (com.applovin.exoplayer2.v_2) this.d, (h_2) this.e, (b_2) obj);
    }
}
