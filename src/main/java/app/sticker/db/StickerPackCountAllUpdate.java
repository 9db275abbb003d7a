/*
 * Recomputes stickersCount on every StickerPack row as the number of Sticker rows whose packId
 * equals its identifier. Packs with no stickers get 0.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackCountAllUpdate extends SharedSQLiteStatement {
    public StickerPackCountAllUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier )";
    }
}
