/*
 * Describes the navigation from the editor screen to the add-text screen. getActionId names the
 * navigation action, and getArguments packs the text style and the hhh value into a Bundle for the
 * navigation component. equals, hashCode and toString make two instances with the same style and
 * hhh count as the same direction.
 */
package app.editor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import sticker.ly.maker.models.EditorTextStyle;

public final class ActionEditorToAddText implements NavDirections {

    public final EditorTextStyle style;
    /**
     * The only constructor sets this to 0, so every instance sends 0 under the "hhh" key.
     */
    public final int hhh;

    public ActionEditorToAddText(EditorTextStyle editorTextStyle) {
        this.style = editorTextStyle;
        this.hhh = 0;
    }

    @Override
    public final int getActionId() {
        return R.id.action_editorFragment_to_addTextFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check tests the class, not the value, so every call takes the same branch. A null
        // style is still stored under "edTextStyle" by whichever put applies.
        if (Parcelable.class.isAssignableFrom(EditorTextStyle.class)) {
            bundle.putParcelable("edTextStyle", (Parcelable) (Object) this.style);
        } else if (Serializable.class.isAssignableFrom(EditorTextStyle.class)) {
            bundle.putSerializable("edTextStyle", this.style);
        } else {
            throw new UnsupportedOperationException(EditorTextStyle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        bundle.putInt("hhh", this.hhh);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionEditorToAddText)) {
            return false;
        }
        ActionEditorToAddText actionEditorToAddText = (ActionEditorToAddText) obj;
        if (!Intrinsics.areEqual(this.style, actionEditorToAddText.style) || this.hhh != actionEditorToAddText.hhh) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        EditorTextStyle editorTextStyle = this.style;
        // A null style hashes as 0, and with hhh at 0 the result is just the style's hash times
        // 31.
        return ((editorTextStyle == null ? 0 : editorTextStyle.hashCode()) * 31) + this.hhh;
    }

    public final String toString() {
        return "ActionEditorFragmentToAddTextFragment(edTextStyle=" + this.style + ", hhh=" + this.hhh + ")";
    }

}
