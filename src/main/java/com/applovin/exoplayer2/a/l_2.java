package com.applovin.exoplayer2.a;

/**
 * Forwards invoke to a_2.A when mode c is 0 and to a_2.i for any other mode, passing the stored
 * callback, flag and argument.
 */
public final class l_2 implements com.applovin.exoplayer2.l.p.a_2 {

  public final int c;
  public final b_2.a_2 d;
  public final boolean e;

  public l_2(b_2.a_2 callback, boolean flag, int mode) {
    c = mode;
    d = callback;
    e = flag;
  }

  @Override
  public void invoke(Object obj) {
    switch (this.c) {
      case 0:
        a_2.A(this.d, this.e, (b_2) obj);
        return;
      default:
        a_2.i(this.d, this.e, (b_2) obj);
        return;
    }
  }
}
