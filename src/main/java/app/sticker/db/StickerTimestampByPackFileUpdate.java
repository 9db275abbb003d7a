/*
 * Sets lastUpdateDate to SQLite's current date-time on Sticker rows matching packId (parameter 1)
 * and fileName (parameter 2).
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerTimestampByPackFileUpdate extends SharedSQLiteStatement {
    public StickerTimestampByPackFileUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update Sticker set   lastUpdateDate=DateTime() where packId=? and fileName=? ";
    }
}
