/*
 * Sets each PackList row's NewCount to how many of its StickerPack rows, matched by listId, have
 * IsNew above 0. Lists with none get 0.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PackListNewCountUpdate extends SharedSQLiteStatement {
    public PackListNewCountUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE PackList SET NewCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id  and StickerPack.IsNew>0 )";
    }
}
