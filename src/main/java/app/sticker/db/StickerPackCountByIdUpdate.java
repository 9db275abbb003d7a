/*
 * Recounts stickersCount only for the StickerPack whose identifier is bound; for example, three
 * Sticker rows with that packId yield 3.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackCountByIdUpdate extends SharedSQLiteStatement {
    public StickerPackCountByIdUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=?";
    }
}
