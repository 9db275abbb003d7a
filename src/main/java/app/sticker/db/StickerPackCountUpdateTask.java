/*
 * Runs the DAO's packCountByIdStatement for one pack identifier inside a transaction and returns
 * Unit. The shared statement is acquired, bound and executed, then released in finally after the
 * transaction ends. Room can therefore reuse it even when execution throws.
 */
package app.sticker.db;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class StickerPackCountUpdateTask implements Callable {
    public final StickerDao2 database;
    public final String identifier;

    public StickerPackCountUpdateTask(StickerDao2 stickerDao2, String str) {
        this.database = stickerDao2;
        this.identifier = str;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        SharedSQLiteStatement statement = dao.packCountByIdStatement;
        SupportSQLiteStatement acquire = statement.acquire();
        String str = this.identifier;
        // A null identifier is bound as SQL NULL instead of being passed to bindString.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        RoomDatabase db = dao.db;
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            statement.release(acquire);
        }
    }
}
