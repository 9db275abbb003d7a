/*
 * Sets IsFavorite and lastUpdateDate on Sticker rows matching packId and fileName, binding
 * parameters one to four in that order.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerFavoriteByPackFileUpdate extends SharedSQLiteStatement {
    public StickerFavoriteByPackFileUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update Sticker set IsFavorite= ?, lastUpdateDate=? where packId=? and fileName=? ";
    }
}
