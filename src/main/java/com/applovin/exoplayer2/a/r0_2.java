package com.applovin.exoplayer2.a;

/**
 * Forwards invoke to a_2.h when mode c is 0 and to a_2.c0 otherwise, passing the stored callback
 * and the argument.
 */
public final class r0_2 implements com.applovin.exoplayer2.l.p.a_2 {

  public final int c;
  public final b_2.a_2 d;

    public r0_2(b_2.a_2 aVar, int i) {
        this.c = i;
        this.d = aVar;
    }

  @Override
  public void invoke(Object obj) {
    switch (this.c) {
      case 0:
        a_2.h(this.d, (b_2) obj);
        return;
      default:
        a_2.c0(this.d, (b_2) obj);
        return;
    }
  }
}
