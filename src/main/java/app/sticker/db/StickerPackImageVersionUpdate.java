/*
 * Stores the bound imageDataVersion on the matching StickerPack and resets isUploaded to 0 in the
 * same statement.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackImageVersionUpdate extends SharedSQLiteStatement {
    public StickerPackImageVersionUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set imageDataVersion= ?,isUploaded=0 where identifier=? ";
    }
}
