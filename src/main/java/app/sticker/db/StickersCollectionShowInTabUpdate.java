/*
 * Sets showInTab to the first bound value on StickersCollection rows whose packageID equals the
 * second.
 */
package app.sticker.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersCollectionShowInTabUpdate extends SharedSQLiteStatement {
    public StickersCollectionShowInTabUpdate(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "update StickersCollection set showInTab= ? where packageID=? ";
    }
}
