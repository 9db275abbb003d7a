/*
 * Gives typed access to the text-color editor: a color list, color-target buttons, a slider with
 * its icon and value text, a shadow drag ball, and two toggle groups. inflate builds the tree and
 * passes it to bind. bind looks up thirteen children. The constructor then finds the two shadow
 * buttons itself, so they are filled on either path. getRoot returns the ConstraintLayout root.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import sticker.ly.maker.views.NestedScrollableHost;
import sticker.ly.maker.views.ShadowDragBall;

import sticker.ly.R;

/** View binding of layout fragment_text_color (TextColorFragment). */
public final class FragmentTextColorBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView colorRecyclerView;
    public final ImageView ballHelp;
    public final MaterialButton borderColorBtn;
    public final ScrollView colorsScroll;
    public final MaterialButton fontColorBtn;
    public final MaterialButton labelColorBtn;
    /**
     * The field name is taken directly from its id, R.id.nnn.
     */
    public final NestedScrollableHost nnn;
    public final Slider slider;
    public final ImageView iconView;
    public final TextView valueText;
    public final ShadowDragBall shadowBall;
    public final MaterialButtonToggleGroup shadowToggleGroup;
    public final MaterialButtonToggleGroup toggleButton;
    /** Buttons of shadowToggleGroup: no shadow, and the default shadow style. */
    public final Button noShadowButton;
    public final Button defaultShadowButton;

    /**
     * Thirteen views come in as arguments, but the two shadow buttons do not. They are looked up
     * after the assignments above, so direct use of this constructor fills them as well.
     */
    public FragmentTextColorBinding(ConstraintLayout rootView, RecyclerView colorRecyclerView, ImageView ballHelp, MaterialButton borderColorBtn, ScrollView colorsScroll, MaterialButton fontColorBtn, MaterialButton labelColorBtn, NestedScrollableHost nnn, Slider slider, ImageView iconView, TextView valueText, ShadowDragBall shadowBall, MaterialButtonToggleGroup shadowToggleGroup, MaterialButtonToggleGroup toggleButton) {
        this.rootView = rootView;
        this.colorRecyclerView = colorRecyclerView;
        this.ballHelp = ballHelp;
        this.borderColorBtn = borderColorBtn;
        this.colorsScroll = colorsScroll;
        this.fontColorBtn = fontColorBtn;
        this.labelColorBtn = labelColorBtn;
        this.nnn = nnn;
        this.slider = slider;
        this.iconView = iconView;
        this.valueText = valueText;
        this.shadowBall = shadowBall;
        this.shadowToggleGroup = shadowToggleGroup;
        this.toggleButton = toggleButton;
        // These two lookups read from the root passed in, which needs no cast here because
        // rootView is already a ConstraintLayout.
        this.noShadowButton = rootView.findViewById(R.id.no_shadow2);
        this.defaultShadowButton = rootView.findViewById(R.id.shadow_12);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTextColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root can get layout params from it. Attaching happens
        // on the next line, and only when requested.
        View root = inflater.inflate(R.layout.fragment_text_color, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTextColorBinding bind(View root) {
        // Many ids differ from their field names, so the order must match the constructor exactly.
        // colorRecyclerView comes from add_text_color_picker_recycler_view, slider from seekBar,
        // iconView from seek_image, valueText from seek_value_text, and shadowToggleGroup from
        // shadow_panel2.
        return new FragmentTextColorBinding((ConstraintLayout) root,
                root.findViewById(R.id.add_text_color_picker_recycler_view),
                root.findViewById(R.id.ballHelp),
                root.findViewById(R.id.border_color_btn),
                root.findViewById(R.id.colorsScroll),
                root.findViewById(R.id.font_color_btn),
                root.findViewById(R.id.label_color_btn),
                root.findViewById(R.id.nnn),
                root.findViewById(R.id.seekBar),
                root.findViewById(R.id.seek_image),
                root.findViewById(R.id.seek_value_text),
                root.findViewById(R.id.shadowBall),
                root.findViewById(R.id.shadow_panel2),
                root.findViewById(R.id.toggle_button));
    }
}
