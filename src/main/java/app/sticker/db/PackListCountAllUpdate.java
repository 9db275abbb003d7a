/*
 * Sets each PackList row's packsCount to the number of StickerPack rows whose listId matches its
 * Id, so lists without packs get 0.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PackListCountAllUpdate extends SharedSQLiteStatement {
    public PackListCountAllUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE PackList SET packsCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id )";
    }
}
