/*
 * Handles a dialog's confirm button for two unrelated screens, chosen by mode. The target and
 * extra fields hold that screen's objects. Mode 0 reads a text field and passes its text to
 * HomeActivity.sendFeedbackEmail unless it is blank, then dismisses the dialog. Any other mode
 * launches a coroutine that calls FavPacksFragment.removeFavPack with the given StickerPack.
 */
package app.home;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;


import sticker.ly.activities.HomeActivity;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.FavPacksFragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object extra;
    public final int mode;
    public final Object target;

    /**
     * The first argument is stored as target and the third as extra. For mode 0 they must be the
     * TextInputEditText and the HomeActivity; for other modes they must be the FavPacksFragment
     * and the StickerPack. Otherwise the casts in onClick throw ClassCastException.
     */
    public ConfirmClickListener(Object obj, int mode, Object obj2) {
        this.mode = mode;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                TextInputEditText textInputEditText = (TextInputEditText) obj2;
                HomeActivity homeActivity = (HomeActivity) obj;
                int initialIndex = HomeActivity.initialIndex;
                Intrinsics.checkNotNullParameter(textInputEditText, "$input");
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                try {
                    String text = String.valueOf(textInputEditText.getText());
                    // Empty input returns before dismiss, so the dialog stays open.
                    if (text.length() == 0) {
                        return;
                    }
                    // skip characters up to and including space at both ends
                    int end = text.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // Scans inward from both ends, treating any char with a code at or below 32 as
                    // blank. For "  hi " start stops at 2 and end at 3, which leaves "hi". For "
                    // " start moves past end, and the range is empty.
                    while (start <= end) {
                        int compared = Intrinsics.compare(text.charAt(!startFound ? start : end), 32);
                        if (!startFound) {
                            if (compared <= 0) {
                                start++;
                            } else {
                                startFound = true;
                            }
                        } else if (compared > 0) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    if (text.subSequence(start, end + 1).toString().length() == 0) {
                        return;
                    }
                    // The trimmed range is used only for the blank check; the original text,
                    // surrounding spaces included, is what gets sent.
                    homeActivity.sendFeedbackEmail(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
                return;
            default:
                FavPacksFragment favPacksFragment = (FavPacksFragment) obj2;
                StickerPack stickerPack = (StickerPack) obj;
                int defaultResult = FavPacksFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(favPacksFragment, "this$0");
                Intrinsics.checkNotNullParameter(stickerPack, "$pack");
                // The coroutine runs in the fragment's view lifecycle scope, so it is cancelled if
                // the view is destroyed before removeFavPack finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(favPacksFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> favPacksFragment.removeFavPack(stickerPack, c));
                return;
        }
    }
}
