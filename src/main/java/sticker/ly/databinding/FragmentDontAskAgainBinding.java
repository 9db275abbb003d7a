package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_dont_ask_again (DontAskAgainDialog). */
public final class FragmentDontAskAgainBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton noButton;
    public final TextView rationaleText;
    public final TextView rationaleTitle;
    public final MaterialButton settingsButton;

    public FragmentDontAskAgainBinding(ConstraintLayout rootView, MaterialButton noButton, TextView rationaleText, TextView rationaleTitle, MaterialButton settingsButton) {
        this.rootView = rootView;
        this.noButton = noButton;
        this.rationaleText = rationaleText;
        this.rationaleTitle = rationaleTitle;
        this.settingsButton = settingsButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDontAskAgainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dont_ask_again, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDontAskAgainBinding bind(View root) {
        return new FragmentDontAskAgainBinding((ConstraintLayout) root, root.findViewById(R.id.noButton),
                root.findViewById(R.id.rationaleText), root.findViewById(R.id.rationaleTitle), root.findViewById(R.id.settingsButton));
    }
}
