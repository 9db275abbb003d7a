package listeners;

import android.view.View;

import app.editor2.PhotoEditorController;

/**
 * Click listener shared by several screens; the id picks the target and what a click does.
 * 14: a tap on the editor canvas outside its layers hides every layer's controls.
 * 10: the add-text screen's cancel closes it.
 * 9: the text stickers screen's try again loads the list again.
 */
public final class EditPackCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public EditPackCloseClickListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 14) {
            ((PhotoEditorController) target).hideAllControls();
        } else if (id == 9) {
            sticker.ly.frg.TextStickersFragment.Companion.load((sticker.ly.frg.TextStickersFragment) target);
        } else if (id == 10) {
            androidx.navigation.fragment.NavHostFragment.findNavController((androidx.fragment.app.Fragment) target).navigateUp();
        }
    }
}
