/*
 * The same two fields serve two callbacks: apply reads column 0 of the cursor row as bytes and
 * passes c and the bytes to k on the stored object, while invoke forwards the snapshot and c to
 * a_2.S.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;

import xc.z0_2;

public final class g0_2 implements com.applovin.exoplayer2.l.p.a_2, cd.i_2 {

    public final Object d;
    public final int c;

    @Override
    public final Object apply(Object obj) {
        Object value = this.d;
        z0_2 target = (z0_2) value;
        Cursor cursor = (Cursor) obj;
        // This throws NullPointerException if the stored object is null, before the cursor is
        // read.
        target.getClass();
        byte[] blob = cursor.getBlob(0);
        return target.k(this.c, blob);
    }

    public g0_2(b_2.a_2 eventTime, int i) {
        this.d = eventTime;
        this.c = i;
    }

    @Override
    public final void invoke(Object obj) {
        b_2.a_2 eventTime = (b_2.a_2) this.d;
        int i = this.c;
        a_2.S(eventTime, i, (b_2) obj);
    }
}
