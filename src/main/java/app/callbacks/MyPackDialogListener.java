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
        // `which` is ignored, so any button wired to this listener launches DeletePackCoroutine2
        // for this fragment.
        com.facebook.drawee.a_2.A(n6.y_2.p(this$0.y()), null, 0, new DeletePackCoroutine2(this$0, null), 3);

    }
}
