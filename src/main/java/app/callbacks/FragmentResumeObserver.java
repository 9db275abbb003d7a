/*
 * Lifecycle observer that runs on each ON_RESUME. It checks the NavBackStackEntry's
 * SavedStateHandle for a "pack" entry. When one is found, it reads the entry as a StickerPack,
 * removes the key, and launches addToWhatsAppCoroutine for that pack in the fragment's view
 * lifecycle scope.
 */
package app.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import sticker.ly.data.StickerPack;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.frg.AddToWhatsAppCoroutineKt;

public final class FragmentResumeObserver implements LifecycleEventObserver {
  public final androidx.navigation.NavBackStackEntry savedStateHolder;
  public final StickerDetailsFragment fragment;

  public FragmentResumeObserver(androidx.navigation.NavBackStackEntry savedStateHolder, StickerDetailsFragment fragment) {
    this.savedStateHolder = savedStateHolder;
    this.fragment = fragment;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    StickerDetailsFragment fragment = this.fragment;
    if (event == Lifecycle.Event.ON_RESUME && savedStateHolder.getSavedStateHandle().contains("pack")) {

      androidx.lifecycle.SavedStateHandle savedStateHandle = savedStateHolder.getSavedStateHandle();
      Object value;
      // If get throws ClassCastException, the key is dropped and pack becomes null. That null is
      // still passed to the coroutine below.
      try {
        value = savedStateHandle.get("pack");
      } catch (ClassCastException e) {
        savedStateHandle.remove("pack");
        value = null;
      }
      StickerPack pack = (StickerPack) value;

      if (pack != null) {
        pack.getName();
      }
      // Removing the key before launching means a later resume without a new "pack" entry does
      // nothing.
      savedStateHolder.getSavedStateHandle().remove("pack");
      try {
        // The coroutine is bound to the fragment's view lifecycle scope, so it is cancelled when
        // that view is destroyed. getViewLifecycleOwner throws when no view exists; that exception
        // is caught below.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddToWhatsAppCoroutineKt.addToWhatsAppCoroutine(fragment, pack, continuation));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
