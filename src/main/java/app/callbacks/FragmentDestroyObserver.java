/*
 * Lifecycle observer that acts only on ON_DESTROY. It then removes StickerDetailsFragment's
 * destinationListener and backStackListener from the lifecycle of the given NavBackStackEntry.
 * Every other event passes through without effect.
 */
package app.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import sticker.ly.frg.StickerDetailsFragment;

public final class FragmentDestroyObserver implements LifecycleEventObserver {
  public final androidx.navigation.NavBackStackEntry savedStateHolder;
  public final StickerDetailsFragment fragment;

  public FragmentDestroyObserver(androidx.navigation.NavBackStackEntry savedStateHolder, StickerDetailsFragment fragment) {
    this.savedStateHolder = savedStateHolder;
    this.fragment = fragment;
  }

  @Override
  public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    Objects.toString(event);

    if (event == Lifecycle.Event.ON_DESTROY) {
      androidx.navigation.NavBackStackEntry savedStateHolder = this.savedStateHolder;
      Lifecycle lifecycle = savedStateHolder.getLifecycle();
      StickerDetailsFragment fragment = this.fragment;
      LifecycleEventObserver destinationListener = fragment.destinationListener;

      // Both removals target savedStateHolder's lifecycle, not the lifecycleOwner passed in.
      // Removing an observer that is not registered there changes nothing.
      lifecycle.removeObserver(destinationListener);
      LifecycleEventObserver backStackListener = fragment.backStackListener;
      savedStateHolder.getLifecycle().removeObserver(backStackListener);
    }
  }
}
