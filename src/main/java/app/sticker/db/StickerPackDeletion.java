package app.sticker.db;

import b2.j_2;
import b2.y_2;
import f2.f_2;
import sticker.ly.data.StickerPack;

public final class StickerPackDeletion extends j_2 {
    public StickerPackDeletion(y_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `StickerPack` WHERE `identifier` = ?";
    }

    @Override
    public final void e(f_2 supportStatement, Object obj) {
        StickerPack stickerPack = (StickerPack) obj;
        // A null identifier is handled separately; since identifier = NULL is never true in SQL,
        // such a call deletes nothing.
        if (stickerPack.getIdentifier() == null) {
            supportStatement.e0(1);
        } else {
            supportStatement.s(1, stickerPack.getIdentifier());
        }
    }
}
