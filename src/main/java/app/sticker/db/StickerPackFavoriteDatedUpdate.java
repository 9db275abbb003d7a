/*
 * Sets IsFavorite and lastUpdateDate from the first two bound values on the StickerPack whose
 * identifier is bound third.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackFavoriteDatedUpdate extends SharedSQLiteStatement {
    public StickerPackFavoriteDatedUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=? where identifier=? ";
    }
}
