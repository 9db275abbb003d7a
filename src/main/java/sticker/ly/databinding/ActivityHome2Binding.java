/*
 * Gives typed access to the home screen layout's root and its panels, navigation bar, exit hint
 * and floating action button. inflate builds the view tree from activity_home2 and hands it to
 * bind, which wraps the root. The private constructor then looks up each child once by id, so
 * every field is fixed for the binding's life. Callers reach the tree only through getRoot and the
 * public fields.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sticker.ly.R;

/** View binding of layout activity_home2 (HomeActivity). */
public final class ActivityHome2Binding {
    private final ConstraintLayout rootView;
    public final FrameLayout actionPanel;
    public final FrameLayout adContainer;
    public final LinearLayout bottomPanel;
    public final FrameLayout categoryPanel;
    public final TextView exitHint;
    public final FloatingActionButton floatingActionButton;
    public final BottomNavigationView navView;
    public final FrameLayout panelContent;

    /**
     * The lookups happen here rather than in bind. findViewById yields null for an id the layout
     * lacks, so such a field stays null instead of failing.
     */
    private ActivityHome2Binding(ConstraintLayout rootView) {
        this.rootView = rootView;
        actionPanel = rootView.findViewById(R.id.actionPanel);
        adContainer = rootView.findViewById(R.id.adContainer);
        bottomPanel = rootView.findViewById(R.id.bottomPanel);
        categoryPanel = rootView.findViewById(R.id.categoryPanel);
        exitHint = rootView.findViewById(R.id.exitHint);
        floatingActionButton = rootView.findViewById(R.id.floatingActionButton);
        navView = rootView.findViewById(R.id.nav_view);
        panelContent = rootView.findViewById(R.id.panelContent);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and the caller must add
     * getRoot() to the view hierarchy itself.
     */
    public static ActivityHome2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHome2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated detached and added by hand only when asked. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_home2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHome2Binding bind(View rootView) {
        // The layout's root must be a ConstraintLayout; any other view type throws
        // ClassCastException here.
        return new ActivityHome2Binding((ConstraintLayout) rootView);
    }
}
