package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackCountByIdUpdate extends e0_2 {
    public StickerPackCountByIdUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recounts stickersCount for the one pack bound as identifier; a pack without stickers
        // gets 0.
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=?";
    }
}
