/*
 * Holds the typed navigation arguments of the editor screen and rebuilds them from a Bundle.
 * fromBundle reads the optional fileUri, pack, st and textSticker entries, each left null when
 * absent, and the required action entry, which must be present and non-null. The object then only
 * compares, hashes and prints those five values. The Parcelable or Serializable checks test
 * classes rather than values, so for a given build they either always pass or always throw.
 */
package app.editor;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.callbacks.BundleUtil;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.data.TextSticker;
import sticker.ly.util.Actions;

public final class EditorFragmentArgs implements NavArgs {

    /**
     * This is never null when fromBundle builds the object, and hashCode relies on that.
     */
    public final Actions action;
    public final Uri fileUri;
    public final StickerPack pack;
    public final Sticker sticker;
    public final TextSticker textSticker;

    public static final EditorFragmentArgs fromBundle(Bundle bundle) {
        TextSticker textSticker;
        // Only the type check depends on BundleUtil.containsArgument. The value itself is read
        // with bundle.get below either way, and that yields null when the key is missing.
        if (BundleUtil.containsArgument(bundle, "bundle", EditorFragmentArgs.class, "fileUri")) {
            if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
                throw new UnsupportedOperationException(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        Uri uri = (Uri) bundle.get("fileUri");
        if (bundle.containsKey("pack")) {
            if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
                throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // A stored value of another type would fail this cast with ClassCastException, because the
        // checks above look only at the declared classes.
        StickerPack stickerPack2 = (StickerPack) bundle.get("pack");
        if (bundle.containsKey("st")) {
            if (!Parcelable.class.isAssignableFrom(Sticker.class) && !Serializable.class.isAssignableFrom(Sticker.class)) {
                throw new UnsupportedOperationException(Sticker.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The sticker is stored under the short key "st", the same name toString prints.
        Sticker sticker2 = (Sticker) bundle.get("st");
        // action is the one required argument. A missing key and a key mapped to null are rejected
        // separately, each with IllegalArgumentException.
        if (!bundle.containsKey("action")) {
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
            throw new UnsupportedOperationException(Actions.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Actions actions = (Actions) bundle.get("action");
        if (actions == null) {
            throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
        }
        if (bundle.containsKey("textSticker")) {
            if (!Parcelable.class.isAssignableFrom(TextSticker.class) && !Serializable.class.isAssignableFrom(TextSticker.class)) {
                throw new UnsupportedOperationException(TextSticker.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // Unlike the other optional fields, textSticker is read only inside the containsKey
            // branch; the result is the same null when the key is absent.
            textSticker = (TextSticker) bundle.get("textSticker");
        } else {
            textSticker = null;
        }
        return new EditorFragmentArgs(actions, uri, stickerPack2, sticker2, textSticker);
    }

    public EditorFragmentArgs(Actions actions, Uri uri, StickerPack stickerPack, Sticker sticker, TextSticker textSticker) {
        this.action = actions;
        this.fileUri = uri;
        this.pack = stickerPack;
        this.sticker = sticker;
        this.textSticker = textSticker;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorFragmentArgs)) {
            return false;
        }
        EditorFragmentArgs editorFragmentArgs = (EditorFragmentArgs) obj;
        // action is compared by reference and the other fields through null-safe equals, so two
        // instances that both have a null fileUri still match.
        if (this.action != editorFragmentArgs.action || !Intrinsics.areEqual(this.fileUri, editorFragmentArgs.fileUri) || !Intrinsics.areEqual(this.pack, editorFragmentArgs.pack) || !Intrinsics.areEqual(this.sticker, editorFragmentArgs.sticker)) {
            return false;
        }
        if (Intrinsics.areEqual(this.textSticker, editorFragmentArgs.textSticker)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int i;
        int i2;
        // Uses the usual 31-multiplier fold, with 0 for each null field. For example, with only
        // action set the result is action.hashCode() times 31 to the fourth power, 923521.
        int hashCode = this.action.hashCode() * 31;
        Uri uri = this.fileUri;
        int i3 = 0;
        if (uri == null) {
            i = 0;
        } else {
            i = uri.hashCode();
        }
        int i4 = (hashCode + i) * 31;
        StickerPack stickerPack = this.pack;
        if (stickerPack == null) {
            i2 = 0;
        } else {
            i2 = stickerPack.hashCode();
        }
        int i5 = (i4 + i2) * 31;
        Sticker sticker = this.sticker;
        if (sticker == null) {
            // i2 is reused here for the sticker's part after it held the pack's.
            i2 = 0;
        } else {
            i2 = sticker.hashCode();
        }
        int i6 = (i5 + i2) * 31;
        TextSticker textSticker = this.textSticker;
        if (textSticker != null) {
            i3 = textSticker.hashCode();
        }
        return i6 + i3;
    }

    public final String toString() {
        return "EditorFragmentArgs(action=" + this.action + ", fileUri=" + this.fileUri + ", pack=" + this.pack + ", st=" + this.sticker + ", textSticker=" + this.textSticker + ")";
    }

}
