/*
 * Sets IsFavorite to the first bound value on the StickerPack matching the second, and stamps
 * lastUpdateDate with SQLite's current date-time.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackFavoriteUpdate extends SharedSQLiteStatement {
    public StickerPackFavoriteUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
