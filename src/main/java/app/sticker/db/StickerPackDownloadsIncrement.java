/*
 * Room compiles the query once and reuses the statement. The pack identifier binds to the single
 * ?, and an unknown identifier updates no row.
 */
package app.sticker.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Statement of StickerDao.incrementDownloads: one more download of the pack bound as identifier. */
public final class StickerPackDownloadsIncrement extends SharedSQLiteStatement {
    public StickerPackDownloadsIncrement(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickerPack set downloads=downloads+1 where identifier=? ";
    }
}
