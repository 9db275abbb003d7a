/*
 * Runs the DAO's clearListStatement once inside a transaction and returns Unit. The shared
 * statement is acquired before the transaction and released in finally after it ends. This returns
 * it to Room's cache whether the update succeeds or throws.
 */
package app.sticker.db;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class StatementExecuteTask implements Callable {
    public final StickerDao2 database;

    public StatementExecuteTask(StickerDao2 stickerDao2) {
        this.database = stickerDao2;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        SharedSQLiteStatement clearListStatement = dao.clearListStatement;
        SupportSQLiteStatement acquire = clearListStatement.acquire();
        RoomDatabase db = dao.db;
        db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            clearListStatement.release(acquire);
        }
    }
}
