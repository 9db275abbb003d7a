/*
 * Navigation directions for moving from the cats fragment to the packs paging fragment, carrying a
 * list id and a list title. NavController reads getActionId to pick the action and getArguments
 * for a Bundle with the keys "listId" and "listTitle". equals and hashCode compare only the two
 * strings, because actionId is the same for every instance.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;

public final class ActionCatsFragmentToPacksPagingFragment implements NavDirections {
    public final int actionId;
    public final String listId;
    public final String listTitle;

    /**
     * The no-argument form uses "1" for both id and title, the same defaults
     * PacksFragmentArgs.fromBundle falls back to.
     */
    public ActionCatsFragmentToPacksPagingFragment() {
        this("1", "1");
    }

    public ActionCatsFragmentToPacksPagingFragment(String listId, String listTitle) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(listTitle, "listTitle");
        this.listId = listId;
        this.listTitle = listTitle;
        this.actionId = R.id.action_catsFragment_to_packsPagingFragment;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionCatsFragmentToPacksPagingFragment)) {
            return false;
        }
        ActionCatsFragmentToPacksPagingFragment actionCatsFragmentToPacksPagingFragment = (ActionCatsFragmentToPacksPagingFragment) other;
        return Intrinsics.areEqual(this.listId, actionCatsFragmentToPacksPagingFragment.listId) && Intrinsics.areEqual(this.listTitle, actionCatsFragmentToPacksPagingFragment.listTitle);
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("listId", this.listId);
        bundle.putString("listTitle", this.listTitle);
        return bundle;
    }

    @Override
    public int hashCode() {
        // Combines the two strings with the usual 31 multiplier, consistent with equals. Both
        // fields are non-null because the constructor checks them.
        return (this.listId.hashCode() * 31) + this.listTitle.hashCode();
    }

    @Override
    public String toString() {
        return "ActionCatsFragmentToPacksPagingFragment(listId=" + this.listId + ", listTitle=" + this.listTitle + ")";
    }
}
