package app.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import sticker.ly.data.StickerPack;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.frg.StickerDetailsFragment.PackTasks.AddToWhatsAppCoroutine;

/**
 * On resume, consumes a "pack" entry left in the saved state and launches AddToWhatsAppCoroutine
 * with it.
 */
public final class FragmentResumeObserver implements LifecycleEventObserver {
  public final t1.j_2 savedStateHolder;
  public final StickerDetailsFragment fragment;

  public FragmentResumeObserver(t1.j_2 savedStateHolder, StickerDetailsFragment fragment) {
    this.savedStateHolder = savedStateHolder;
    this.fragment = fragment;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    StickerDetailsFragment fragment = this.fragment;
    if (event == Lifecycle.Event.ON_RESUME && savedStateHolder.a().a.containsKey("pack")) {

      androidx.lifecycle.x0_2 savedStateHandle = savedStateHolder.a();
      Object value;
      try {
        value = savedStateHandle.a.get("pack");
      } catch (ClassCastException e) {
        savedStateHandle.b("pack");
        value = null;
      }
      StickerPack pack = (StickerPack) value;

      if (pack != null) {
        pack.getName();
      }
      // The key is removed before launching so a later resume does not start it again; pack may
      // still be null.
      savedStateHolder.a().b("pack");
      try {
        // Launch failures are printed, not rethrown.
        com.facebook.drawee.a_2.A(n6.y_2.p(fragment.y()), null, 0, new AddToWhatsAppCoroutine(fragment, pack, null), 3);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
