/*
 * Deletes the Sticker rows that match both a bound packId (parameter 1) and a bound fileName
 * (parameter 2).
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerDeleteByPackFile extends SharedSQLiteStatement {
    public StickerDeleteByPackFile(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=? and fileName=? ";
    }
}
