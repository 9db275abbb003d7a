/*
 * Sets IsDownloaded to the first bound value on StickersCollection rows whose packageID equals the
 * second.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersCollectionDownloadedUpdate extends SharedSQLiteStatement {
    public StickersCollectionDownloadedUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickersCollection set IsDownloaded= ? where packageID=? ";
    }
}
