package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackCountAllUpdate extends e0_2 {
    public StickerPackCountAllUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recounts stickersCount for every pack at once; COUNT yields 0 for empty packs.
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier )";
    }
}
