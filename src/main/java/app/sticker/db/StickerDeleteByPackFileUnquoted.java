/*
 * Deletes Sticker rows matching packId (parameter 1) and fileName (parameter 2). It differs from
 * StickerDeleteByPackFile only by the missing trailing space.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerDeleteByPackFileUnquoted extends SharedSQLiteStatement {
    public StickerDeleteByPackFileUnquoted(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=? and fileName=?";
    }
}
