package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackDeleteByIdentifier extends e0_2 {
    public StickerPackDeleteByIdentifier(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Deletes packs by identifier; the trailing space in the SQL has no effect.
        return "delete from StickerPack where identifier=? ";
    }
}
