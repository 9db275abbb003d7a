package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.data.EmojiTextModel;

/**
 * Holds the single required navigation argument emoji, an EmojiTextModel read from a Bundle by
 * fromBundle. Equality, hash and text form depend only on that value.
 */
public final class SearchByEmojiFragmentArgs implements NavArgs {
    public final EmojiTextModel emoji;

    public static final SearchByEmojiFragmentArgs fromBundle(Bundle bundle) {
        EmojiTextModel emojiTextModel;
        // With no emoji entry reported there is no default to fall back on, so an
        // IllegalArgumentException is thrown.
        if (!BundleUtil.containsArgument(bundle, "bundle", SearchByEmojiFragmentArgs.class, "emoji")) {
            throw new IllegalArgumentException("Required argument \"emoji\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(EmojiTextModel.class) || Serializable.class.isAssignableFrom(EmojiTextModel.class)) {
            emojiTextModel = (EmojiTextModel) bundle.get("emoji");
            // A key present with a null value is also rejected, so instances from fromBundle
            // always hold an emoji.
            if (emojiTextModel == null) {
                throw new IllegalArgumentException("Argument \"emoji\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(EmojiTextModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return new SearchByEmojiFragmentArgs(emojiTextModel);
    }

    public SearchByEmojiFragmentArgs(EmojiTextModel emojiTextModel) {
        this.emoji = emojiTextModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchByEmojiFragmentArgs)) {
            return false;
        }
        SearchByEmojiFragmentArgs searchByEmojiFragmentArgs = (SearchByEmojiFragmentArgs) obj;
        // Null-tolerant comparison that defers to EmojiTextModel.equals.
        if (!Intrinsics.areEqual(this.emoji, searchByEmojiFragmentArgs.emoji)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Throws NullPointerException when the instance was constructed directly with a null
        // emoji.
        return this.emoji.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Text form embeds the emoji's own toString.
        return "SearchByEmojiFragmentArgs(emoji=" + this.emoji + ")";
    }
}
