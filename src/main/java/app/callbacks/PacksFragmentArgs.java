/*
 * Navigation arguments for the packs screen: a list id and a list title, both non-null strings
 * that default to "1". fromBundle reads each key separately. It uses "1" when a key is missing and
 * throws IllegalArgumentException when a key is present but null.
 * ActionCatsFragmentToPacksPagingFragment.getArguments writes the same keys.
 */
package app.callbacks;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class PacksFragmentArgs implements NavArgs {
    public final String listId;
    public final String listTitle;

    public PacksFragmentArgs() {
        this("1", "1");
    }

    public PacksFragmentArgs(String listId, String listTitle) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(listTitle, "listTitle");
        this.listId = listId;
        this.listTitle = listTitle;
    }

    public static final PacksFragmentArgs fromBundle(Bundle bundle) {
        String listId;
        String listTitle = "1";
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PacksFragmentArgs.class.getClassLoader());
        // Example: a Bundle holding only listTitle "Cats" yields listId "1" and listTitle "Cats".
        if (bundle.containsKey("listId")) {
            listId = bundle.getString("listId");
            if (listId == null) {
                throw new IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.");
            }
        } else {
            // A missing listId takes listTitle's current value, which is still the default "1"
            // here. Reading listTitle first would change this.
            listId = listTitle;
        }
        if (bundle.containsKey("listTitle")) {
            listTitle = bundle.getString("listTitle");
            if (listTitle == null) {
                throw new IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.");
            }
        }
        return new PacksFragmentArgs(listId, listTitle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PacksFragmentArgs)) {
            return false;
        }
        PacksFragmentArgs packsFragmentArgs = (PacksFragmentArgs) other;
        return Intrinsics.areEqual(this.listId, packsFragmentArgs.listId) && Intrinsics.areEqual(this.listTitle, packsFragmentArgs.listTitle);
    }

    @Override
    public int hashCode() {
        return (this.listId.hashCode() * 31) + this.listTitle.hashCode();
    }

    @Override
    public String toString() {
        return "PacksFragmentArgs(listId=" + this.listId + ", listTitle=" + this.listTitle + ")";
    }
}
