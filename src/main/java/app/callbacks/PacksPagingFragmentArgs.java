/*
 * Holds navigation arguments for a paged list of packs: listId and listTitle, both non-null
 * strings that default to "1". fromBundle takes each key from the bundle when present and keeps
 * the default otherwise, but rejects a key explicitly stored as null. The constructor also refuses
 * null for either field. equals, hashCode and toString all use both fields.
 */
package app.callbacks;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class PacksPagingFragmentArgs implements NavArgs {
    public final String listId;
    public final String listTitle;

    public static final PacksPagingFragmentArgs fromBundle(Bundle bundle) {
        // Both defaults are "1", matching the no-argument constructor.
        String listId = "1";
        String listTitleA = "1";
        String listTitle = listTitleA;
        // Presence of listId is tested through BundleUtil.containsArgument, while listTitle below
        // is tested with bundle.containsKey directly.
        if (BundleUtil.containsArgument(bundle, "bundle", PacksPagingFragmentArgs.class, "listId")) {
            // listTitleA is reused as scratch for both keys; listTitle still holds the default "1"
            // at this point.
            listTitleA = bundle.getString("listId");
            if (listTitleA == null) {
                throw new IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.");
            }
            listId = listTitleA;
        }
        else {
            // With listId absent it takes listTitle's current value, which here is still the
            // default "1".
            listId = listTitle;
        }
        // Example: a bundle holding only listTitle = "Top" yields listId "1" and listTitle "Top".
        if (bundle.containsKey("listTitle")) {
            listTitleA = bundle.getString("listTitle");
            if (listTitleA == null) {
                throw new IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.");
            }
            listTitle = listTitleA;
        }
        return new PacksPagingFragmentArgs(listId, listTitle);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PacksPagingFragmentArgs(listId=");
        sb.append(this.listId);
        sb.append(", listTitle=");
        return sb.append(this.listTitle).append(")").toString();
    }

    public PacksPagingFragmentArgs(String listId, String listTitle) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(listTitle, "listTitle");
        this.listId = listId;
        this.listTitle = listTitle;
    }

    public PacksPagingFragmentArgs() {
        this("1", "1");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PacksPagingFragmentArgs)) {
            return false;
        }
        PacksPagingFragmentArgs packsPagingFragmentArgs = (PacksPagingFragmentArgs) obj;
        if (!Intrinsics.areEqual(listId, packsPagingFragmentArgs.listId)) {
            return false;
        }
        if (!Intrinsics.areEqual(listTitle, packsPagingFragmentArgs.listTitle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // listId's hash is multiplied by 31 and listTitle's hash is added, so swapping the two
        // values normally changes the hash.
        int result = (listId.hashCode()) * 31;
        return listTitle.hashCode() + result;
    }
}
