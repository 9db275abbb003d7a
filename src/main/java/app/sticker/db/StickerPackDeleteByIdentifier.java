/*
 * Deletes the StickerPack rows whose identifier equals the single bound parameter. A NULL
 * parameter matches none.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackDeleteByIdentifier extends SharedSQLiteStatement {
    public StickerPackDeleteByIdentifier(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from StickerPack where identifier=? ";
    }
}
