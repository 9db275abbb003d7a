/*
 * Clears the IsNew flag, setting it to 0, on the StickerPack row whose identifier is bound as the
 * only parameter.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackClearNewByIdUpdate extends SharedSQLiteStatement {
    public StickerPackClearNewByIdUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set IsNew=0 where identifier=? ";
    }
}
