/*
 * Dialog click handler that forwards a captured action and pack list to the fragment's
 * showStickerPackPicker. It ignores which button was pressed.
 */
package app.callbacks;

import android.content.DialogInterface;

import java.util.List;

import runtime.Intrinsics;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.util.Actions;

public final class PackListClickListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final Actions action;
    public final List lists;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int defaultInt = MyStickerDetailsFragment.DEFAULT_INT;
        MyStickerDetailsFragment this$0 = this.fragment;
        // All three captured values are checked in turn, and a null throws before the picker is
        // shown.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Actions action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        List lists = this.lists;
        Intrinsics.checkNotNullParameter(lists, "$lists");
        // The list is passed as captured at construction, so it reflects the caller's list at
        // click time, not a copy.
        this$0.showStickerPackPicker(action, lists);
    }

    public PackListClickListener(MyStickerDetailsFragment myStickerDetailsFragment, Actions actions, List list) {
        this.fragment = myStickerDetailsFragment;
        this.action = actions;
        this.lists = list;
    }
}
