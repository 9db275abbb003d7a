/*
 * Wraps a bar of four MaterialButtons on a ConstraintLayout root. inflate builds it from
 * fragment_editor_bar and adds it to parent only on request. bind then looks the buttons up by id.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_editor_bar (EditorBarFragment). */
public final class EditorBarBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton addPhotoBtn;
    public final MaterialButton edBtnDraw;
    public final MaterialButton edBtnEmoji;
    public final MaterialButton edBtnText;

    /**
     * All four buttons share one type, so only the argument order in bind ties each id to its
     * field. Swapping two would compile and cross the buttons.
     */
    public EditorBarBinding(ConstraintLayout rootView, MaterialButton addPhotoBtn, MaterialButton edBtnDraw, MaterialButton edBtnEmoji, MaterialButton edBtnText) {
        this.rootView = rootView;
        this.addPhotoBtn = addPhotoBtn;
        this.edBtnDraw = edBtnDraw;
        this.edBtnEmoji = edBtnEmoji;
        this.edBtnText = edBtnText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditorBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_editor_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EditorBarBinding bind(View root) {
        // These ids are the same ones EditorBinding reads for its addPhotoBtn and edBtn fields,
        // resolved here against a different layout root.
        return new EditorBarBinding((ConstraintLayout) root, root.findViewById(R.id.add_photo_btn),
                root.findViewById(R.id.ed_btn_draw), root.findViewById(R.id.ed_btn_emoji), root.findViewById(R.id.ed_btn_text));
    }
}
