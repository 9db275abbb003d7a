/*
 * Replaces trayImageUrl with the first bound value on the StickerPack whose identifier is bound
 * second.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackTrayImageUpdate extends SharedSQLiteStatement {
    public StickerPackTrayImageUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set trayImageUrl= ? where identifier=? ";
    }
}
