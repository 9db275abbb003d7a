/*
 * Sets IsDownloaded to the first bound value on the pack whose identifier is bound second. It also
 * stamps lastUpdateDate with SQLite's current date-time text.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackDownloadedUpdate extends SharedSQLiteStatement {
    public StickerPackDownloadedUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsDownloaded= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
