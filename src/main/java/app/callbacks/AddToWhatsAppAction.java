/*
 * Callback whose onAdUnavailable schedules a WhatsApp notification and then asks WhatsApp, through
 * a chooser, to enable the stored sticker pack; the fragment and pack are fixed at construction.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ads.AdCallback;
import app.util2.AppHelper;
import sticker.ly.R;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.NewPacksFragment;

public final class AddToWhatsAppAction implements AdCallback {
    public final Fragment fragment;
    public final StickerPack pack;

    @Override
    public final void onAdUnavailable() {
        Fragment fragment = this.fragment;
        StickerPack pack = this.pack;
        try {
            // getContext returns null once the fragment is detached; the notification is then
            // skipped but the intent is still attempted.
            Context context = fragment.getContext();
            if (context != null) {
                AppHelper.scheduleWaNotification(context);
            }

            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", pack.getIdentifier());
            intent.putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider");
            intent.putExtra("sticker_pack_name", pack.getName());
            // Started from the fragment with request code 2005, so the result returns to that
            // fragment; if it is detached, getString or startActivityForResult throws and the
            // catch below swallows it, leaving no visible effect.
            fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.add_to_whatsapp)), 2005);

        } catch (Exception ignored) {
        }
    }

    public AddToWhatsAppAction(Fragment fragment, StickerPack pack) {
        this.fragment = fragment;
        this.pack = pack;
    }
}
