package app.callbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import navigation.SavedStateHolder;
import sticker.ly.data.Sticker;
import sticker.ly.frg.StickerDetailsFragment;
import sticker.ly.util.Actions;

/**
 * Lifecycle observer that, on every resume, consumes a one-shot "key" entry from saved state and
 * navigates to the new-pack screen with the sticker and ADD_TO.
 */
public final class ResumeAddObserver implements LifecycleEventObserver {
    public final SavedStateHolder navArgs;
    public final StickerDetailsFragment fragment;

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        StickerDetailsFragment this$0 = this.fragment;
        if (event == Lifecycle.Event.ON_RESUME) {
            SavedStateHolder navArgs2 = this.navArgs;
            // Acts only when "key" is present.
            if (navArgs2.getSavedStateHandle().a.containsKey("key")) {
                androidx.lifecycle.x0_2 handle = navArgs2.getSavedStateHandle();
                Object value;
                try {
                    value = handle.a.get("key");
                } catch (ClassCastException e) {
                    handle.b("key");
                    value = null;
                }
                String str = (String) value;
                // The entry is removed before navigating, so later resumes do not navigate again
                // even if navigation throws.
                navArgs2.getSavedStateHandle().b("key");

                try {
                    int error = StickerDetailsFragment.NO_ERROR;
                    Sticker sticker = this$0.getSticker().sticker;
                    Actions actions = Actions.ADD_TO;
                    StickerDetailsToNewPackDirections prompt = new StickerDetailsToNewPackDirections(null, sticker, actions, null);
                    androidx.activity.p.m(this$0).navigate(prompt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ResumeAddObserver(SavedStateHolder savedStateHolder, StickerDetailsFragment stickerDetailsFragment) {
        this.navArgs = savedStateHolder;
        this.fragment = stickerDetailsFragment;
    }
}
