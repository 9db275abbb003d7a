/*
 * Dialog button handler that creates a new, empty custom pack for the fragment's current sticker
 * and starts a CreateNewPackJob with it. The pack gets a random UUID as its identifier, name and
 * publisher strings from the fragment, the sticker's animated flag, two fresh dates and two empty
 * lists. Its tray image URL then points at the loader's URI for tray.webp under that identifier.
 * Any exception is printed and the click otherwise has no effect.
 */
package app.callbacks;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import provider.StickerPackLoader;
import runtime.Intrinsics;
import scopes.CoroutineScopes;
import sticker.ly.R;
import sticker.ly.data.StickerPack;
import sticker.ly.frg.MyStickerDetailsFragment;
import sticker.ly.util.Actions;

public final class CreatePackClickListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final Actions action;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int defaultInt = MyStickerDetailsFragment.DEFAULT_INT;
        MyStickerDetailsFragment this$0 = this.fragment;
        Actions action = this.action;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(action, "$action");
        try {
            // A fresh UUID gives each click's pack its own identifier.
            String string = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
            String custom_pack_name_str = this$0.x(R.string.default_pack_name, 1);
            // These null checks throw into the catch block if either string is missing, so no pack
            // is built.
            Intrinsics.checkNotNullExpressionValue(custom_pack_name_str, "getString(R.string.default_pack_name,1)");
            String publisher_str = this$0.w(R.string.default_publisher);
            Intrinsics.checkNotNullExpressionValue(publisher_str, "getString(R.string.default_publisher)");
            // The new pack takes the animated flag of the sticker being added.
            boolean isAnimated = this$0.getSticker().sticker.getAnimated();
            Date date = new Date();
            Date date2 = new Date();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            StickerPack stickerPack = new StickerPack(string, custom_pack_name_str, publisher_str, "", "https://packs.example", "https://packs.example/PrivacyPolicy", "https://packs.example/PrivacyPolicy", "1", false, "-", "tray.webp", "https://play.google.com/store/apps/details?id=sticker.ly", "", true, isAnimated, false, "", 0L, 0L, 0L, date, date2, arrayList, arrayList2, "", "", "0", true, false, "", "");
            String authority = StickerPackLoader.AUTHORITY;
            // The tray URL is derived from the identifier, so it can only be set once the pack
            // exists. Until then the constructor's tray field holds only the file name tray.webp.
            String trayImageUrl = StickerPackLoader.PackLoaderInstance.getStickerUri(stickerPack.getIdentifier(), "tray.webp").toString();
            Intrinsics.checkNotNullExpressionValue(trayImageUrl, "StickerPackLoader.getSti\u2026r,\"tray.webp\").toString()");
            stickerPack.setTrayImageUrl(trayImageUrl);
            // The job gets the fragment, the prepared pack and the requested action. Its scope
            // comes from CoroutineScopes.scopeOf applied to y().
            com.facebook.drawee.a_2.A(CoroutineScopes.scopeOf(this$0.y()), null, 0, new CreateNewPackJob(this$0, stickerPack, action), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CreatePackClickListener(MyStickerDetailsFragment myStickerDetailsFragment, Actions actions) {
        this.fragment = myStickerDetailsFragment;
        this.action = actions;
    }
}
