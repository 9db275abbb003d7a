/*
 * Wraps a text-entry layout: an EditText and two ImageView buttons on a ConstraintLayout root.
 * inflate builds the tree from fragment_add_text and adds it to parent only on request. bind then
 * resolves each child by id and passes them to the constructor.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import sticker.ly.R;

/** View binding of layout fragment_add_text (AddTextFragment). */
public final class AddTextBinding {
    private final ConstraintLayout rootView;
    public final EditText addTextEditor;
    public final ImageView cancelBtn;
    public final ImageView doneBtn;

    public AddTextBinding(ConstraintLayout rootView, EditText addTextEditor, ImageView cancelBtn, ImageView doneBtn) {
        this.rootView = rootView;
        this.addTextEditor = addTextEditor;
        this.cancelBtn = cancelBtn;
        this.doneBtn = doneBtn;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static AddTextBinding bind(View root) {
        // Children are passed in the constructor's argument order, and cancelBtn and doneBtn share
        // a type, so swapping their ids would still compile. An absent id yields a null field, and
        // a view of another type throws ClassCastException.
        return new AddTextBinding((ConstraintLayout) root,
                root.findViewById(R.id.addTextEditor),
                root.findViewById(R.id.cancelBtn),
                root.findViewById(R.id.doneBtn));
    }
}
