/*
 * Gives typed access to the font editor: five style preview views, a cancel image and the font
 * list in a ConstraintLayout. inflate builds the tree and hands it to bind, and bind looks up each
 * child by id in constructor order. getRoot returns the root for the fragment to show.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import sticker.ly.maker.views.DrawImageDraweeView;

import sticker.ly.R;

/** View binding of layout fragment_text_font (EditorFontsFragment). */
public final class FragmentTextFontBinding {
    private final ConstraintLayout rootView;
    /**
     * The first preview is typed as SimpleDraweeView, while the other four use
     * DrawImageDraweeView, so code that handles all five must account for the two types.
     */
    public final SimpleDraweeView tempStyle1;
    public final DrawImageDraweeView tempStyle2;
    public final DrawImageDraweeView tempStyle3;
    public final DrawImageDraweeView tempStyle4;
    public final DrawImageDraweeView tempStyle5;
    public final ImageView tempStyleCancel;
    public final RecyclerView textFontsRecyclerView;

    public FragmentTextFontBinding(ConstraintLayout rootView, SimpleDraweeView tempStyle1, DrawImageDraweeView tempStyle2, DrawImageDraweeView tempStyle3, DrawImageDraweeView tempStyle4, DrawImageDraweeView tempStyle5, ImageView tempStyleCancel, RecyclerView textFontsRecyclerView) {
        this.rootView = rootView;
        this.tempStyle1 = tempStyle1;
        this.tempStyle2 = tempStyle2;
        this.tempStyle3 = tempStyle3;
        this.tempStyle4 = tempStyle4;
        this.tempStyle5 = tempStyle5;
        this.tempStyleCancel = tempStyleCancel;
        this.textFontsRecyclerView = textFontsRecyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTextFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent and attach set to false lets the root keep layout params from
        // the parent. The attaching is done separately, below.
        View root = inflater.inflate(R.layout.fragment_text_font, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTextFontBinding bind(View root) {
        // The ids temp_style_1 through temp_style_5 map in order to tempStyle1 through tempStyle5.
        // Swapping any two of them would change which preview each field points to. The view types
        // are inferred from the constructor's parameters.
        return new FragmentTextFontBinding((ConstraintLayout) root,
                root.findViewById(R.id.temp_style_1),
                root.findViewById(R.id.temp_style_2),
                root.findViewById(R.id.temp_style_3),
                root.findViewById(R.id.temp_style_4),
                root.findViewById(R.id.temp_style_5),
                root.findViewById(R.id.temp_style_cancel),
                root.findViewById(R.id.text_fonts_recycler_view));
    }
}
