package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import sticker.ly.databinding.FragmentTenorBinding;
import app.holder.sticker.StickerPackCardHolder;
import app.listener.ItemClickListener;
import app.util2.AppHelper;
import sticker.ly.data.Sticker;
import sticker.ly.frg.ChoosePackFragment;
import sticker.ly.frg.PackDetailsFragment;
import sticker.ly.frg.TenorFragment;
import sticker.ly.util.Actions;

public final class ClickListener implements View.OnClickListener {

    // Selects which screen's click this listener handles.
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ChoosePackFragment choosePack = (ChoosePackFragment) target;
                int unused = ChoosePackFragment.defaultFlag;
                Sticker sticker = choosePack.getArgs().sticker;
                Uri stickerUri = choosePack.getArgs().stickerUri;
                Uri[] stickerUris = choosePack.getArgs().stickersUris;
                Actions action = choosePack.getArgs().action;
                ChoosePackToNewPackArgs args = new ChoosePackToNewPackArgs(stickerUri, sticker, action, stickerUris);
                androidx.activity.p.m(choosePack).o(args);
                return;
            case 1:
                PackDetailsFragment packDetails = (PackDetailsFragment) target;
                int unused1 = PackDetailsFragment.INITIAL_STATE;
                Context context = packDetails.p();
                if (context != null) AppHelper.scheduleWaNotification(context);
                com.facebook.drawee.a_2.A(n6.y_2.p(packDetails.y()), si.k0_2.b, 0, new PackDownloadCoroutine(packDetails, null), 2);
                return;
            case 2:
                StickerCreatedDialogFragment dialog = (StickerCreatedDialogFragment) target;
                int unused2 = StickerCreatedDialogFragment.UNSET;
                dialog.k0(false, false);
                return;
            case 3:
                TenorFragment tenor = (TenorFragment) target;
                int unused3 = TenorFragment.DEFAULT_POSITION;
                FragmentTenorBinding binding = tenor.binding;
                cg.l_2.c(binding);
                ((EditText) binding.editTextTextPersonName2).setText("");
                tenor.showFeatured();
                return;
            default:
                StickerPackCardHolder holder = (StickerPackCardHolder) target;
                int unused4 = StickerPackCardHolder.VIEW_TYPE;
                ItemClickListener listener = holder.listener;
                // Ignores clicks that come within a second of the previous one.
                if (listener != null && holder.pack != null && SystemClock.elapsedRealtime() - holder.boundId >= 1000L) {
                    holder.boundId = SystemClock.elapsedRealtime();
                    listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
                }
                return;
        }
    }
}
