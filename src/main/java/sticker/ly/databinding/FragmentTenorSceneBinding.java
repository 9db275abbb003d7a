/*
 * Gives typed access to a scene-picking screen: cancel and select buttons, an image, a progress
 * bar, a Slider, a toolbar and a text label in a ConstraintLayout. inflate builds the tree and
 * passes it to bind, and bind looks up each child by id. getRoot returns the root for the fragment
 * to display.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import sticker.ly.R;

/** View binding of layout fragment_tenor_scene (TenorSceneFragment). */
public final class FragmentTenorSceneBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton cancelButton;
    public final ImageView imageView6;
    public final ProgressBar progressBar4;
    public final Slider sceneSeekBar;
    public final Toolbar sceneToolbar;
    public final MaterialButton selectButton;
    public final TextView textView7;

    public FragmentTenorSceneBinding(ConstraintLayout rootView, MaterialButton cancelButton, ImageView imageView6,
            ProgressBar progressBar4, Slider sceneSeekBar, Toolbar sceneToolbar, MaterialButton selectButton,
            TextView textView7) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.imageView6 = imageView6;
        this.progressBar4 = progressBar4;
        this.sceneSeekBar = sceneSeekBar;
        this.sceneToolbar = sceneToolbar;
        this.selectButton = selectButton;
        this.textView7 = textView7;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTenorSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps layout params from the parent. The
        // if-block below adds the root as the parent's last child only on request.
        View root = inflater.inflate(R.layout.fragment_tenor_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTenorSceneBinding bind(View root) {
        // The argument order must match the constructor, and some ids differ from their field
        // names: cancelButton comes from cancel_button and selectButton from select_button. The
        // root cast requires a ConstraintLayout.
        return new FragmentTenorSceneBinding((ConstraintLayout) root, root.findViewById(R.id.cancel_button),
                root.findViewById(R.id.imageView6), root.findViewById(R.id.progressBar4),
                root.findViewById(R.id.sceneSeekBar), root.findViewById(R.id.sceneToolbar),
                root.findViewById(R.id.select_button), root.findViewById(R.id.textView7));
    }
}
