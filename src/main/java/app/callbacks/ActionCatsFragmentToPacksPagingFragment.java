package app.callbacks;

import android.os.Bundle;

import cg.l_2;
import sticker.ly.R;

/**
 * Navigation action that carries a list id and title. Equality and hash use only those two fields
 * because actionId is the same for every instance.
 */
public final class ActionCatsFragmentToPacksPagingFragment implements t1.z_2 {
    public final int actionId;
    public final String listId;
    public final String listTitle;

    /**
     * With no list given, both arguments default to "1", the same defaults PacksFragmentArgs uses.
     */
    public ActionCatsFragmentToPacksPagingFragment() {
        this("1", "1");
    }

    public ActionCatsFragmentToPacksPagingFragment(String listId, String listTitle) {
        l_2.f(listId, "listId");
        l_2.f(listTitle, "listTitle");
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
        return l_2.a(this.listId, actionCatsFragmentToPacksPagingFragment.listId) && l_2.a(this.listTitle, actionCatsFragmentToPacksPagingFragment.listTitle);
    }

    @Override 
    public int a() {
        return this.actionId;
    }

    @Override 
    public Bundle b() {
        // These keys must match the names PacksFragmentArgs.fromBundle reads, or the target screen
        // falls back to "1".
        Bundle bundle = new Bundle();
        bundle.putString("listId", this.listId);
        bundle.putString("listTitle", this.listTitle);
        return bundle;
    }

    @Override
    public int hashCode() {
        return (this.listId.hashCode() * 31) + this.listTitle.hashCode();
    }

    @Override
    public String toString() {
        return "ActionCatsFragmentToPacksPagingFragment(listId=" + this.listId + ", listTitle=" + this.listTitle + ")";
    }
}
