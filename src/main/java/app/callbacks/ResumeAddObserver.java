/*
 * Lifecycle observer that acts on each ON_RESUME by looking for key in a back-stack entry's saved
 * state. When key is present, it removes the value and navigates from StickerDetailsFragment to a
 * new-pack screen with the current sticker and the ADD_TO action. The string read from key is not
 * passed on, so its presence alone triggers the navigation.
 */
package app.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import sticker.ly.data.Sticker;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.util.Actions;

public final class ResumeAddObserver implements LifecycleEventObserver {
    public final NavBackStackEntry navArgs;
    public final StickerDetailsFragment fragment;

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        StickerDetailsFragment this$0 = this.fragment;
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            NavBackStackEntry navArgs2 = this.navArgs;
            if (navArgs2.getSavedStateHandle().contains("key")) {
                androidx.lifecycle.SavedStateHandle handle = navArgs2.getSavedStateHandle();
                Object value;
                try {
                    value = handle.get("key");
                } catch (ClassCastException e) {
                    // A value that cannot be read is dropped and treated as null, so navigation
                    // still proceeds.
                    handle.remove("key");
                    value = null;
                }
                String str = (String) value;
                // Removing key before navigating means a later resume without a new value does not
                // navigate again.
                navArgs2.getSavedStateHandle().remove("key");

                try {
                    int error = StickerDetailsFragment.NO_ERROR;
                    Sticker sticker = this$0.getSticker().sticker;
                    Actions actions = Actions.ADD_TO;
                    StickerDetailsToNewPackDirections prompt = new StickerDetailsToNewPackDirections(null, sticker, actions, null);
                    NavHostFragment.findNavController(this$0).navigate(prompt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ResumeAddObserver(NavBackStackEntry savedStateHolder, StickerDetailsFragment stickerDetailsFragment) {
        this.navArgs = savedStateHolder;
        this.fragment = stickerDetailsFragment;
    }
}
