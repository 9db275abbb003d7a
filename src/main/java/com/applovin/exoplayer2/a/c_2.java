/*
 * Holds a snapshot, one argument and a selector, and on invoke passes them with the listener to
 * one static a_2 handler.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

public final class c_2 implements com.applovin.exoplayer2.l.p.a_2 {

    public final int c;

    public final b_2.a_2 d;

    public final Object e;

    @Override
    public final void invoke(Object obj) {
        int i = this.c;
        b_2.a_2 eventTime = this.d;
        Object argument = this.e;
        // Selector 0 sends the argument as an Exception to K, and any other value sends it as e_2
        // to s, so c_2(t, x, 0) runs K and c_2(t, x, 1) runs s.
        switch (i) {
            case 0:
                a_2.K(eventTime, (Exception) argument, (b_2) obj);
                return;
            default:
                a_2.s(eventTime, (e_2) argument, (b_2) obj);
                return;
        }
    }

    public c_2(b_2.a_2 eventTime, Object obj, int i) {
        this.c = i;
        this.d = eventTime;
        this.e = obj;
    }
}
