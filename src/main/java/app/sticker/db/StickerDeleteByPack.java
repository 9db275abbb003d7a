package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerDeleteByPack extends e0_2 {
    public StickerDeleteByPack(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Removes every sticker of one pack; packId is the only parameter.
        return "delete from Sticker where packId=?";
    }
}
