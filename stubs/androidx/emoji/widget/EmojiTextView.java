// Stand-in for androidx.emoji 1.x (androidx.emoji:emoji, not served by the registry): EmojiTextView.
// The platform's own emoji font draws the text, so this is a plain TextView.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {
    /**
     * Only this constructor exists; androidx.emoji's EmojiTextView also has (Context) and
     * (Context, AttributeSet, int).
     */
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
