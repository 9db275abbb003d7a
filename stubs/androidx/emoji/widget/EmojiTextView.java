// Stand-in for androidx.emoji:emoji 1.x (EmojiTextView), which no registry serves: a text view
// that shows emoji with the platform's own emoji font.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
