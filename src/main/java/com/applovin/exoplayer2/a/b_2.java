/*
 * Declares a callback contract in which every method but one takes an a_2 snapshot as its first
 * argument, followed by event-specific data. a_2 is an immutable value of ten fields with equality
 * defined over all of them, so snapshots can be compared or used as keys. b_3 pairs a flag set
 * with a SparseArray mapping each flag to its a_2, and it is passed through the one callback that
 * takes a source object instead of a snapshot.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.m.o_2;

import java.io.IOException;

public interface b_2 {

    /**
     * Both fields are private and are set only in the constructor.
     */
    public static final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;

        public b_3(com.applovin.exoplayer2.l.m_2 flags, SparseArray<a_2> eventTimes) {
            this.a = flags;
            // The array is pre-sized to the flag count, since exactly one entry is appended per
            // flag. For example, with flags.a() equal to 2, b(0)=3 and b(1)=7, the result holds
            // keys 3 and 7 mapped from eventTimes.get(3) and eventTimes.get(7), and other keys in
            // eventTimes are dropped.
            SparseArray<a_2> sparseArray = new SparseArray<>(flags.a());
            for (int i = 0; i < flags.a(); i++) {
                int flag = flags.b(i);
                // Each looked-up snapshot passes through com.applovin.exoplayer2.l.a_2.b before it
                // is stored. SparseArray.append is cheapest when keys arrive in increasing order
                // and falls back to a keyed insert otherwise.
                sparseArray.append(flag, com.applovin.exoplayer2.l.a_2.b(eventTimes.get(flag)));
            }
            this.b = sparseArray;
        }
    }

    /**
     * Fields follow the constructor parameters one to one: a, then two parallel groups of
     * timeline, window index, period id and position (b to e, then f to i), then j. References are
     * stored as given, without copying or checks.
     */
    public static final class a_2 {
        public final long a;
        public final ba_2 b;
        public final int c;
        public final com.applovin.exoplayer2.h.p.a_2 d;
        public final long e;
        public final ba_2 f;
        public final int g;
        public final com.applovin.exoplayer2.h.p.a_2 h;
        public final long i;
        public final long j;

        public a_2(long realtimeMs, ba_2 timeline, int windowIndex, com.applovin.exoplayer2.h.p.a_2 mediaPeriodId, long eventPlaybackPositionMs, ba_2 currentTimeline, int currentWindowIndex, com.applovin.exoplayer2.h.p.a_2 currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = eventPlaybackPositionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = currentPlaybackPositionMs;
            this.j = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity skips the field comparison.
            if (this == obj) {
                return true;
            }
            // This needs an exact class match, and a null argument gives false.
            if (obj == null || a_2.class != obj.getClass()) {
                return false;
            }
            a_2 other = (a_2) obj;
            // The six primitive fields are compared first, so a cheap mismatch exits before the
            // four Objects.equal calls.
            return this.a == other.a && this.c == other.c && this.e == other.e && this.g == other.g && this.i == other.i && this.j == other.j && Objects.equal(this.b, other.b) && Objects.equal(this.d, other.d) && Objects.equal(this.f, other.f) && Objects.equal(this.h, other.h);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, boxing the primitives, so equal
            // snapshots hash alike whenever the field types keep their own equals and hashCode
            // consistent.
            return Objects.hashCode(Long.valueOf(this.a), this.b, Integer.valueOf(this.c), this.d, Long.valueOf(this.e), this.f, Integer.valueOf(this.g), this.h, Long.valueOf(this.i), Long.valueOf(this.j));
        }
    }

    @Deprecated
    void a(a_2 eventTime);

    void a(a_2 eventTime, float value);

    void a(a_2 eventTime, int value);

    void a(a_2 eventTime, int first, int second);

    @Deprecated
    void a(a_2 eventTime, int first, int second, int third, float ratio);

    void a(a_2 eventTime, int value, long time);

    void a(a_2 eventTime, int value, long first, long second);

    @Deprecated
    void a(a_2 eventTime, int value, e_2 data);

    @Deprecated
    void a(a_2 eventTime, int value, com.applovin.exoplayer2.v_2 item);

    @Deprecated
    void a(a_2 eventTime, int value, String name, long time);

    void a(a_2 eventTime, long time);

    void a(a_2 eventTime, long time, int value);

    void a(a_2 eventTime, ab_2 item, int value);

    void a(a_2 eventTime, ac_2 data);

    void a(a_2 eventTime, ak_2 data);

    void a(a_2 eventTime, am data);

    void a(a_2 eventTime, an.a_2 data);

    void a(a_2 eventTime, an.e_2 first, an.e_2 second, int value);

    void a(a_2 eventTime, e_2 data);

    void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 data);

    void a(a_2 eventTime, ad_2 first, h_2 second);

    void a(a_2 eventTime, j_2 first, m_2 second);

    void a(a_2 eventTime, j_2 first, m_2 second, IOException error, boolean flag);

    void a(a_2 eventTime, m_2 data);

    void a(a_2 eventTime, o_2 data);

    @Deprecated
    void a(a_2 eventTime, com.applovin.exoplayer2.v_2 item);

    void a(a_2 eventTime, com.applovin.exoplayer2.v_2 item, com.applovin.exoplayer2.c.h_2 data);

    void a(a_2 eventTime, Exception error);

    void a(a_2 eventTime, Object output, long time);

    void a(a_2 eventTime, String name);

    @Deprecated
    void a(a_2 eventTime, String name, long time);

    void a(a_2 eventTime, String name, long first, long second);

    void a(a_2 eventTime, boolean flag);

    @Deprecated
    void a(a_2 eventTime, boolean flag, int value);

    /**
     * This is the only callback without an a_2 first argument; it gets a source object and a b_3
     * bundle mapping several flags to their snapshots.
     */
    void a(an source, b_3 events);

    @Deprecated
    void b(a_2 eventTime);

    void b(a_2 eventTime, int value);

    void b(a_2 eventTime, int value, long first, long second);

    @Deprecated
    void b(a_2 eventTime, int value, e_2 data);

    void b(a_2 eventTime, e_2 data);

    void b(a_2 eventTime, j_2 first, m_2 second);

    @Deprecated
    void b(a_2 eventTime, com.applovin.exoplayer2.v_2 item);

    void b(a_2 eventTime, com.applovin.exoplayer2.v_2 item, com.applovin.exoplayer2.c.h_2 data);

    void b(a_2 eventTime, Exception error);

    void b(a_2 eventTime, String name);

    @Deprecated
    void b(a_2 eventTime, String name, long time);

    void b(a_2 eventTime, String name, long first, long second);

    void b(a_2 eventTime, boolean flag);

    void b(a_2 eventTime, boolean flag, int value);

    @Deprecated
    void c(a_2 eventTime);

    void c(a_2 eventTime, int value);

    void c(a_2 eventTime, e_2 data);

    void c(a_2 eventTime, j_2 first, m_2 second);

    void c(a_2 eventTime, Exception error);

    void c(a_2 eventTime, boolean flag);

    void d(a_2 eventTime);

    @Deprecated
    void d(a_2 eventTime, int value);

    void d(a_2 eventTime, e_2 data);

    void d(a_2 eventTime, Exception error);

    @Deprecated
    void d(a_2 eventTime, boolean flag);

    void e(a_2 eventTime);

    void e(a_2 eventTime, int value);

    void e(a_2 eventTime, boolean flag);

    void f(a_2 eventTime);

    void f(a_2 eventTime, int value);

    void g(a_2 eventTime);

    void h(a_2 eventTime);
}
