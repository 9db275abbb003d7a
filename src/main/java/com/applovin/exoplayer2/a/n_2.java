/*
 * Serves as a task continuation that may hand an intent over to a service, and as an invoke
 * callback that picks one of two a_2 helpers by mode c.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.e.h.j_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import messaging.BroadcastProcessor;

import platform.ApiLevel;

public final class n_2 implements com.applovin.exoplayer2.l.p.a_2, Continuation {

  public final int c;
  public final Object d;
  public final Object e;

  @Override
  public Object then(Task task) {
    Context context = (Context) this.d;
    Intent data = (Intent) this.e;
    Object lock = BroadcastProcessor.lock;
    // A result of 402 is handed over to the service instead.
    return ApiLevel.isSupported() && ((Integer) task.getResult()).intValue() == 402
        ? BroadcastProcessor.sendToService(context, data).continueWith(Runnable::run, new j_2(4))
        : task;
  }

  public n_2(Object o, int i, Object o1) {
    c = i;
    d = o;
    e = o1;
  }

  @Override
  public void invoke(Object obj) {
    // Mode 0 calls a_2.g0 with an ak_2; any other mode calls a_2.v with an o_2.
    switch (this.c) {
      case 0:
        a_2.g0((b_2.a_2) this.d, (ak_2) this.e, (b_2) obj);
        return;
      default:
        a_2.v((b_2.a_2) this.d, (o_2) this.e, (b_2) obj);
        return;
    }
  }
}
