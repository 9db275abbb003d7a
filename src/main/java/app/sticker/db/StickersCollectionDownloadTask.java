/*
 * Runs the DAO's collectionDownloadedStatement inside a transaction and returns Unit. It binds a
 * flag that the constructor fixes to false, plus the given identifier. The shared statement is
 * released in finally after endTransaction, so Room can reuse it even if execution throws.
 */
package app.sticker.db;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class StickersCollectionDownloadTask implements Callable {
    public final StickerDao2 database;
    public final boolean flag;
    public final String identifier;

    public StickersCollectionDownloadTask(StickerDao2 stickerDao2, String str) {
        this.database = stickerDao2;
        this.flag = false;
        this.identifier = str;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        SharedSQLiteStatement statement = dao.collectionDownloadedStatement;
        SupportSQLiteStatement acquire = statement.acquire();
        // Parameter 1 is always 0 because the flag is always false. A null identifier is bound as
        // SQL NULL in parameter 2.
        acquire.bindLong(1, (long) (this.flag ? 1 : 0));
        String str = this.identifier;
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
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
