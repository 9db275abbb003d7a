// Stand-in for the showcase guide library (smartdevelop.ir.eram.showcaseviewlib): told when a GuideView is dismissed.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    /** @param view the guide's target view */
    void onDismiss(View view);
}
