/*
 * Resets IsNew from 1 to 0 on all StickerPack rows. Rows holding any other value, such as 2, are
 * left unchanged.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackClearNewUpdate extends SharedSQLiteStatement {
    public StickerPackClearNewUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET IsNew = 0 where IsNew = 1";
    }
}
