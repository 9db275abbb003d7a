/*
 * Starts the pack-delete confirmation when the dialog is clicked: any button launches
 * deletePackConfirm for the fragment, whichever button was pressed.
 */
package app.callbacks;

import android.content.DialogInterface;

import sticker.ly.frg.MyPackDetailsFragment;

public final class MyPackDialogListener implements DialogInterface.OnClickListener {

    public final MyPackDetailsFragment fragment;

    public MyPackDialogListener(MyPackDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_VALUE = MyPackDetailsFragment.DEFAULT_VALUE;
        MyPackDetailsFragment this$0 = this.fragment;
        // Uses the view lifecycle scope, so the deletion coroutine is cancelled if the fragment's
        // view is destroyed first.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeletePackCoroutine2Kt.deletePackConfirm(this$0, continuation));

    }
}
