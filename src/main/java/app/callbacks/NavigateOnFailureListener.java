/*
 * A task failure listener tied to a PackDetailsLinkFragment: on any failure it ignores the
 * exception's details and calls m with R.id.mobile_navigation and two nulls on the object that
 * androidx.activity.p.m returns for the fragment.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import sticker.ly.frg.PackDetailsLinkFragment;

public final class NavigateOnFailureListener implements OnFailureListener {
    public final PackDetailsLinkFragment this$0;

    public NavigateOnFailureListener(PackDetailsLinkFragment packDetailsLinkFragment) {
        this.this$0 = packDetailsLinkFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = PackDetailsLinkFragment.ZERO;
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        // A null fragment or a null exception makes these checks throw before the call below.
        Intrinsics.checkNotNullParameter(exc, "e");
        androidx.activity.p.m(this.this$0).m(R.id.mobile_navigation, null, null);
    }
}
