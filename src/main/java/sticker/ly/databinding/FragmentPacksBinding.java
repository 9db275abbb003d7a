/*
 * Gives typed access to the packs screen's toolbar, retry panel, progress indicator and list.
 * inflate builds the tree, and bind resolves each child one at a time, throwing on the first that
 * is not found. The resulting object keeps the ConstraintLayout root for getRoot. No field is ever
 * null, so callers do not need to check them.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import sticker.ly.R;

/** View binding of layout fragment_packs. */
public final class FragmentPacksBinding {
    private final ConstraintLayout rootView;
    public final Toolbar packsToolbar;
    public final LinearLayout packsTryAgainPanel;
    public final CircularProgressIndicator progressBar4;
    public final RecyclerView recyclerview;

    public FragmentPacksBinding(ConstraintLayout rootView, Toolbar packsToolbar, LinearLayout packsTryAgainPanel, CircularProgressIndicator progressBar4, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.packsToolbar = packsToolbar;
        this.packsTryAgainPanel = packsTryAgainPanel;
        this.progressBar4 = progressBar4;
        this.recyclerview = recyclerview;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPacksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching keeps the parent's layout params on the
        // root. The attach happens below, and only when asked for.
        View root = inflater.inflate(R.layout.fragment_packs, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPacksBinding bind(View rootView) {
        // findChildViewById looks only below rootView, and its result type is inferred from the
        // local variable.
        Toolbar packsToolbar = ViewBindings.findChildViewById(rootView, R.id.packsToolbar);
        // A null lookup throws straight away, with the id's full resource name in the message.
        // Views after this one are then never looked up.
        if (packsToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.packsToolbar));
        LinearLayout packsTryAgainPanel = ViewBindings.findChildViewById(rootView, R.id.packsTryAgainPanel);
        if (packsTryAgainPanel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.packsTryAgainPanel));
        CircularProgressIndicator progressBar4 = ViewBindings.findChildViewById(rootView, R.id.progressBar4);
        if (progressBar4 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar4));
        RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
        if (recyclerview == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerview));
        // Construction happens only after all four lookups succeed. The root must be a
        // ConstraintLayout, or the cast throws.
        return new FragmentPacksBinding((ConstraintLayout) rootView, packsToolbar, packsTryAgainPanel, progressBar4, recyclerview);
    }
}
