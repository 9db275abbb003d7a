/*
 * Tasks OnSuccessListener that passes the task result unchanged to the UriToStringFunction given
 * at construction.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import sticker.ly.frg.DownloadMyPackFragment;

public final class SuccessListenerAdapter implements OnSuccessListener {

    public final bg.l_2 function;

    public SuccessListenerAdapter(UriToStringFunction function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        int unused = DownloadMyPackFragment.initialFlags;
        bg.l_2 function = this.function;
        function.invoke(result);
    }
}
