package app.callbacks;

import android.graphics.drawable.Drawable;

import a4.u_2;
import app.databinding.MyStickerDetailsBinding;
import p4.h_2;
import sticker.ly.frg.MyStickerDetailsFragment;

/**
 * Enables the eight action buttons when b is called; c ignores its argument and changes nothing.
 */
public final class StickerDetailsEnabler implements h_2<Drawable> {


    @Override
    public final void c(u_2 error) {

    }

    @Override
    public final void b(Object o) {
        // Each button re-reads fragment.binding and passes it to cg.l_2.c before use, rather than
        // reusing one reference.
        MyStickerDetailsBinding b = fragment.binding;
        cg.l_2.c(b);
        b.editButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.shareButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.addButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.deleteButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.copyButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.moveButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.cropButton.setEnabled(true);
        b = fragment.binding;
        cg.l_2.c(b);
        b.saveButton.setEnabled(true);
    }

    public final MyStickerDetailsFragment fragment;


    public StickerDetailsEnabler(MyStickerDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
