/*
 * Lets Room's deletion adapter remove Sticker rows by id. For each entity the adapter binds getId
 * as the only parameter, so the other fields play no part.
 */
package app.sticker.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import sticker.ly.data.Sticker;

public final class StickerDeletion extends EntityDeletionOrUpdateAdapter {
    public StickerDeletion(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Sticker` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
        supportStatement.bindLong(1, ((Sticker) obj).getId());
    }
}
