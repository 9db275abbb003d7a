/*
 * Wraps the fragment_text_style layout: a close icon, two guidelines, a divider view, a ViewPager2
 * and a TabLayout under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind, which collects the children by plain findViewById.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import sticker.ly.R;

/** View binding of layout fragment_text_style (TextStyleFragment). */
public final class FragmentTextStyleBinding {
    private final ConstraintLayout rootView;
    public final ImageView closeBtn;
    public final Guideline guideline4;
    public final Guideline guideline40;
    public final View line;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public FragmentTextStyleBinding(ConstraintLayout rootView, ImageView closeBtn, Guideline guideline4, Guideline guideline40, View line, ViewPager2 pager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.guideline4 = guideline4;
        this.guideline40 = guideline40;
        this.line = line;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTextStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_text_style, parent, false);
        // parent must be non-null when attachToParent is true, since addView is then called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The lookups use findViewById with no null test, so an id absent from the tree leaves its
     * field null instead of throwing. The only eager failure is a ClassCastException when the root
     * is not a ConstraintLayout.
     */
    public static FragmentTextStyleBinding bind(View root) {
        return new FragmentTextStyleBinding((ConstraintLayout) root,
                root.findViewById(R.id.closeBtn),
                root.findViewById(R.id.guideline4),
                root.findViewById(R.id.guideline40),
                root.findViewById(R.id.line),
                root.findViewById(R.id.pager),
                root.findViewById(R.id.tab_layout));
    }
}
