package app.sticker.db;

import b2.j_2;
import b2.y_2;
import f2.f_2;
import sticker.ly.data.Sticker;

public final class StickerDeletion extends j_2 {
    public StickerDeletion(y_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `Sticker` WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 supportStatement, Object obj) {
        // Only the id is bound; any object other than a Sticker fails the cast with
        // ClassCastException.
        supportStatement.J(1, ((Sticker) obj).getId());
    }
}
