/*
 * Passes editor action events back to the fragment. Closing re-enables the save button, and
 * applying a style navigates to the add-text screen with that style. Selecting a style publishes
 * it and opens the text panel, and finishing or deleting a text view returns the screen to the
 * toolbar. Deselect, move and select events need no change in the fragment.
 */
package app.editor;

import sticker.ly.maker.frg.EditorFragment;
import sticker.ly.maker.models.EditorTextStyle;

import sticker.ly.databinding.EditorBinding;
import app.editor2.EditorActionListener;

public class EditorFragmentCallbacks implements EditorActionListener {
    public final EditorFragment fragment;

    public EditorFragmentCallbacks(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onClose() {
        EditorBinding editorBinding = this.fragment.binding;
        // Re-enabling the button here lets the user save again once the editor reports that it has
        // closed.
        editorBinding.saveButton.setEnabled(true);
    }

    @Override
    public final void onStyleApplied(EditorTextStyle editorTextStyle) {
        EditorFragment editorFragment = this.fragment;
        ActionEditorToAddText actionEditorToAddText = new ActionEditorToAddText(editorTextStyle);
        // Navigation uses the fragment's NavController, so the fragment must sit inside a
        // navigation host when this fires; otherwise findNavController throws.
        androidx.navigation.fragment.NavHostFragment.findNavController(editorFragment).navigate(actionEditorToAddText);
    }

    @Override
    public final void onStyleSelected(EditorTextStyle editorTextStyle) {
        // A null style is ignored, so the text panel does not open.
        if (editorTextStyle != null) {
            int i = EditorFragment.initialState;
            EditorFragment editorFragment = this.fragment;
            // The style is published first, so the panel opens with the new style already
            // selected.
            editorFragment.getTextStyleViewModel().selectItem(editorTextStyle);
            EditorFragment.showTextPanel(editorFragment);
        }
    }

    @Override
    public final void onTextEdited() {
        int i = EditorFragment.initialState;
        EditorFragment editorFragment = this.fragment;
        // Hides both panels, shows the toolbar, then hides the text panel view directly as
        // well.
        editorFragment.hideTextPanel();
        editorFragment.hideBottomPanel();
        editorFragment.showToolbar();
        EditorBinding editorBinding = editorFragment.binding;
        editorBinding.textEditor.setVisibility(8);
    }

    @Override
    public final void onViewDeleted() {
        int i = EditorFragment.initialState;
        EditorFragment editorFragment = this.fragment;
        // Unlike onTextEdited, deleting a view leaves the bottom panel and the text editor view as
        // they are.
        editorFragment.hideTextPanel();
        editorFragment.showToolbar();
    }

    @Override
    public final void onViewDeselected() {
    }

    @Override
    public final void onViewMoved() {
    }

    @Override
    public final void onViewSelected() {
    }
}
