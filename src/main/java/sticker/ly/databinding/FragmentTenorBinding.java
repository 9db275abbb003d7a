/*
 * Gives typed access to a search screen: a background view, a search field with clear and logo
 * images, a back image, a toolbar, a results list, a progress bar, and a retry button and panel.
 * inflate builds the CoordinatorLayout tree and always calls bind. bind resolves each child by id
 * and passes it to the constructor in order. getRoot returns the root.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_tenor (TenorFragment). */
public final class FragmentTenorBinding {
    private final CoordinatorLayout rootView;
    /**
     * Held as a plain View because the constructor asks for no more specific type.
     */
    public final View bg;
    public final ImageView clearText;
    public final EditText editTextTextPersonName2;
    public final RecyclerView packDetailsRecyclerview;
    public final ProgressBar packsDetailsProgressBar;
    public final ImageView searchLogo;
    public final ImageView tenorBack;
    public final Toolbar trendingToolbar;
    public final MaterialButton tryAgain;
    public final LinearLayout tryAgainPanel;

    public FragmentTenorBinding(CoordinatorLayout rootView, View bg, ImageView clearText,
            EditText editTextTextPersonName2, RecyclerView packDetailsRecyclerview,
            ProgressBar packsDetailsProgressBar, ImageView searchLogo, ImageView tenorBack,
            Toolbar trendingToolbar, MaterialButton tryAgain, LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.bg = bg;
        this.clearText = clearText;
        this.editTextTextPersonName2 = editTextTextPersonName2;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.searchLogo = searchLogo;
        this.tenorBack = tenorBack;
        this.trendingToolbar = trendingToolbar;
        this.tryAgain = tryAgain;
        this.tryAgainPanel = tryAgainPanel;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentTenorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root gets layout params from it. The attach is done in
        // the if-block when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tenor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTenorBinding bind(View root) {
        // The ten lookups must follow the constructor's parameter order, and some ids do not match
        // their field names: tenorBack comes from tenor_back. Each view type is inferred from the
        // matching parameter, and findViewById searches the whole tree under the root.
        return new FragmentTenorBinding((CoordinatorLayout) root, root.findViewById(R.id.bg),
                root.findViewById(R.id.clearText), root.findViewById(R.id.editTextTextPersonName2),
                root.findViewById(R.id.packDetailsRecyclerview), root.findViewById(R.id.packsDetailsProgressBar),
                root.findViewById(R.id.searchLogo), root.findViewById(R.id.tenor_back),
                root.findViewById(R.id.trendingToolbar), root.findViewById(R.id.tryAgain),
                root.findViewById(R.id.tryAgainPanel));
    }
}
