/*
 * Lets Room's deletion adapter remove StickerPack rows keyed by identifier, binding each entity's
 * getIdentifier as the only parameter.
 */
package app.sticker.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import sticker.ly.data.StickerPack;

public final class StickerPackDeletion extends EntityDeletionOrUpdateAdapter {
    public StickerPackDeletion(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `StickerPack` WHERE `identifier` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
        StickerPack stickerPack = (StickerPack) obj;
        // A null identifier binds NULL, and `identifier` = NULL is never true in SQL, so that
        // entity deletes nothing.
        if (stickerPack.getIdentifier() == null) {
            supportStatement.bindNull(1);
        } else {
            supportStatement.bindString(1, stickerPack.getIdentifier());
        }
    }
}
