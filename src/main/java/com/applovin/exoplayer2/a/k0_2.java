/*
 * Holds one captured object c that three callbacks cast differently. b starts image loading for a
 * picked Uri in a lifecycle scope taken from an EditorFragment. onAvailable installs and starts a
 * connector once a deferred value arrives. invoke forwards c and its argument to a_2.P.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import components.Connector;

import connectors.ConnectorHolder;

import coroutines.CoroutineScopes;

import deferred.DeferredValue;
import deferred.ValueProvider;

import eventloop.DispatcherHub;

import runtime.Intrinsics;

import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.frg.EditorFragment.LoadImageCoroutine;

public final class k0_2 implements com.applovin.exoplayer2.l.p.a_2,
    DeferredValue.Handler, CropImageView.h_2, androidx.activity.result.b_2 {

  public final Object c;

  @Override
  public void b(Object obj) {
    EditorFragment this$0 = (EditorFragment) this.c;
    Uri uri = (Uri) obj;
    int defaultCode = EditorFragment.DEFAULT_CODE;
    Intrinsics.f(this$0, "this$0");
    // A null Uri launches nothing.
    if (uri != null) {
      com.facebook.drawee.a_2.A(CoroutineScopes.lifecycleScope(this$0.y()), DispatcherHub.dispatcher, 0,
          new LoadImageCoroutine(uri, null, this$0), 2);
    }
  }

  @Override
  public void onAvailable(ValueProvider bVar) {
    ConnectorHolder bVar2 = (ConnectorHolder) this.c;
    // The assignment and the start both happen under the holder's lock. A null connector clears
    // the field and starts nothing.
    synchronized (bVar2) {
      Connector connector = (Connector) bVar.get();
      bVar2.connector = connector;
      if (connector != null) {
        connector.start();
      }
    }
  }

  public k0_2(Object o) {
    c = o;
  }

  @Override
  public void invoke(Object obj) {
    a_2.P((b_2.a_2) c, (b_2) obj);
  }
}
