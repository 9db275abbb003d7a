/*
 * Handles a tap in CatsFragment's emoji list by opening the search-by-emoji screen for that item.
 * It fetches the EmojiTextModel at the tapped position and runs its emoji text through the Commons
 * Text Java escaper. It then stores the model in a Bundle under "emoji" and navigates with
 * action_global_searchByEmojiFragment.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

import listeners.ItemClickListener;
import sticker.ly.R;
import sticker.ly.data.EmojiTextModel;
import sticker.ly.frg.CatsFragment;
import sticker.ly.util.Actions;

public final class EmojiItemClickListener implements ItemClickListener {
  public final CatsFragment source;

  public EmojiItemClickListener(CatsFragment catsFragment) {
    this.source = catsFragment;
  }

  @Override
  public final void onItemClick(int i, Actions actions) {
    CatsFragment catsFragment = this.source;
    EmojiTextModel item = catsFragment.getEmojisTextAdapter().getItem(i);
    item.getEmojiValue();
    String emojiValue = item.getEmojiValue();
    CharSequenceTranslator translator = StringEscapeUtils.ESCAPE_JAVA;
    if (emojiValue != null) {
      // Runs the emoji text through the translator; the result is not used.
      try {
        // The initial capacity is twice the input length, so a 2-char surrogate-pair emoji starts
        // with 4.
        StringWriter writer = new StringWriter(emojiValue.length() * 2);
        int length = emojiValue.length();
        int index = 0;
        while (index < length) {
          // translate reports how many code points it handled at index. 0 means it handled none,
          // so the current char is copied unchanged.
          int consumed = translator.translate(emojiValue, index, writer);
          if (consumed == 0) {
            char charAt = emojiValue.charAt(index);
            writer.write(charAt);
            index++;
            // A high surrogate followed by a low one is copied as a pair. A two-char emoji
            // therefore advances index by 2 and is never split.
            if (Character.isHighSurrogate(charAt) && index < length) {
              char lowChar = emojiValue.charAt(index);
              if (Character.isLowSurrogate(lowChar)) {
                writer.write(lowChar);
                index++;
              }
            }
            continue;
          }
          // consumed counts code points, not chars, so each step moves 1 or 2 chars. For example,
          // consumed 1 at a surrogate pair moves index by 2.
          for (int step = 0; step < consumed; step++) {
            index += Character.charCount(Character.codePointAt(emojiValue, index));
          }
        }
        writer.toString();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
    NavController m = NavHostFragment.findNavController(catsFragment);
    Bundle bundle = new Bundle();
    // Parcelable is checked before Serializable. If the model implements neither, the method
    // throws before navigating.
    if (Parcelable.class.isAssignableFrom(EmojiTextModel.class)) {
      bundle.putParcelable("emoji", (Parcelable) (Object) item);
    } else {
      if (!Serializable.class.isAssignableFrom(EmojiTextModel.class)) {
        throw new UnsupportedOperationException(EmojiTextModel.class.getName()
            .concat(" must implement Parcelable or Serializable or must be an Enum."));
      }
      bundle.putSerializable("emoji", (Serializable) (Object) item);
    }
    m.navigate(R.id.action_global_searchByEmojiFragment, bundle, null);
  }
}
