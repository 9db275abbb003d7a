/*
 * Deletes every row of StickersCollection. The statement takes no parameters, so nothing needs
 * binding.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersCollectionDeleteAll extends SharedSQLiteStatement {
    public StickersCollectionDeleteAll(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "Delete from StickersCollection";
    }
}
