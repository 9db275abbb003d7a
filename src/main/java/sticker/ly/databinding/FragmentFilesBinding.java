/*
 * Gives typed fields for the thirteen views of the fragment_files layout: five buttons, three
 * recycler views, three nested ConstraintLayouts and two labels. inflate builds the tree, adds it
 * to parent only when asked, and then calls bind. bind looks every child up by id and passes them
 * to the constructor in the order the fields are declared. getRoot returns the top view, and
 * nothing changes after construction.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import sticker.ly.R;

/** View binding of layout fragment_files (FilesFragment). */
public final class FragmentFilesBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton backBtn;
    public final MaterialButton closeBtn;
    /**
     * constraintLayout is the child with id constraint_layout, separate from rootView even though
     * both are ConstraintLayouts.
     */
    public final ConstraintLayout constraintLayout;
    public final MaterialButton dirButton;
    public final RecyclerView dirList;
    public final ConstraintLayout dirListPanel;
    public final RecyclerView filesList;
    public final MaterialButton moreButton;
    public final ConstraintLayout multiConstraintLayout;
    public final TextView multiSelectTitle;
    public final MaterialButton nextBtn;
    public final TextView selectedCount;
    public final RecyclerView selectedImages;

    /**
     * Takes fourteen arguments, root first. bind must keep this exact order, since several
     * neighbouring parameters share a type, such as backBtn and closeBtn, and a swap would compile
     * without error.
     */
    public FragmentFilesBinding(ConstraintLayout rootView, MaterialButton backBtn, MaterialButton closeBtn,
            ConstraintLayout constraintLayout, MaterialButton dirButton, RecyclerView dirList,
            ConstraintLayout dirListPanel, RecyclerView filesList, MaterialButton moreButton,
            ConstraintLayout multiConstraintLayout, TextView multiSelectTitle, MaterialButton nextBtn,
            TextView selectedCount, RecyclerView selectedImages) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.closeBtn = closeBtn;
        this.constraintLayout = constraintLayout;
        this.dirButton = dirButton;
        this.dirList = dirList;
        this.dirListPanel = dirListPanel;
        this.filesList = filesList;
        this.moreButton = moreButton;
        this.multiConstraintLayout = multiConstraintLayout;
        this.multiSelectTitle = multiSelectTitle;
        this.nextBtn = nextBtn;
        this.selectedCount = selectedCount;
        this.selectedImages = selectedImages;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it.
        // The block below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFilesBinding bind(View root) {
        // The findViewById results go in unchecked, so a missing id leaves its field null. The
        // root must be a ConstraintLayout or the cast throws.
        return new FragmentFilesBinding((ConstraintLayout) root, root.findViewById(R.id.back_btn),
                root.findViewById(R.id.close_btn), root.findViewById(R.id.constraint_layout),
                root.findViewById(R.id.dir_button), root.findViewById(R.id.dir_list),
                root.findViewById(R.id.dir_list_panel), root.findViewById(R.id.files_list),
                root.findViewById(R.id.more_button), root.findViewById(R.id.multi_constraint_layout),
                root.findViewById(R.id.multi_select_title), root.findViewById(R.id.next_btn),
                root.findViewById(R.id.selected_count), root.findViewById(R.id.selected_images));
    }
}
