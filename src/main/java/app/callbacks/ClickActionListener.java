/*
 * Routes a view click to one of two behaviors chosen by the type code given at construction, and
 * casts target to the owner that behavior needs. Type 0 treats target as a SettingFragment: it
 * records a boolean preference, launches a coroutine in the fragment's lifecycle scope, then opens
 * a share chooser with a text message. Any other type treats target as an ImageHolder and reports
 * a SELECT action at the holder's adapter position to the holder's click listener.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.editor.holder.ImageHolder;
import listeners.ItemClickListener;
import app.util2.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import sticker.ly.R;
import sticker.ly.frg.SettingFragment;
import sticker.ly.util.Actions;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 is matched explicitly; every other value, negative ones included, goes to
        // the default branch, so a target of the wrong class fails with a ClassCastException at
        // the cast.
        switch (this.type) {
            case 0:
                int i = SettingFragment.DEFAULT_INDEX;
                SettingFragment settingFragment = (SettingFragment) this.target;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Context context = settingFragment.getContext();
                // getContext returns null while the fragment has no context, and the preference
                // write is then skipped.
                if (context != null) {
                    AppHelper.setBooleanPref(context, "fr_invited", true);
                }
                // The coroutine is launched before the chooser is started and runs in the
                // lifecycle scope, so it is cancelled along with that lifecycle rather than
                // outliving it.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SettingShareClickedContinuationKt.SettingShareClickedContinuation(settingFragment, continuation));
                String string = settingFragment.getString(R.string.share_app_link);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_app_link)");
                // The message is the share_app_message text, a space, a pointing emoji, a newline
                // and a space, then the link; for example message "Try it" and link L give "Try it
                // 👈\n L".
                String strConcat = settingFragment.getString(R.string.share_app_message) + " 👈\n " + string;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", strConcat);
                settingFragment.startActivity(Intent.createChooser(intent, settingFragment.getString(R.string.share_via)));
                break;
            default:
                ImageHolder imageHolder = (ImageHolder) this.target;
                ItemClickListener itemClickListener = imageHolder.clickListener;
                // With no listener attached the click is ignored; whatever position
                // getBindingAdapterPosition returns is passed on unchecked.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(imageHolder.getBindingAdapterPosition(), Actions.SELECT);
                }
                break;
        }
    }
}
