/*
 * Deletes StickerPack rows whose publisherOwner is exactly '-' and whose isDownloaded equals 0.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UnownedStickerPackDelete extends SharedSQLiteStatement {
    public UnownedStickerPackDelete(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from StickerPack where publisherOwner='-' and isDownloaded=0";
    }
}
