/*
 * Deletes all Sticker rows whose packId equals the one bound parameter.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerDeleteByPack extends SharedSQLiteStatement {
    public StickerDeleteByPack(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=?";
    }
}
