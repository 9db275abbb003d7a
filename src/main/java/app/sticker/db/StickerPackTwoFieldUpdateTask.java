/*
 * Executes the DAO's stickerTimestampStatement inside a transaction and returns Unit, binding the
 * first string to parameter 1 and the second to parameter 2. The shared statement is acquired
 * before binding and released in finally only after endTransaction, so Room can hand it out again
 * even when the update throws.
 */
package app.sticker.db;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class StickerPackTwoFieldUpdateTask implements Callable {
    public final StickerDao2 database;
    public final String first;
    public final String second;

    public StickerPackTwoFieldUpdateTask(StickerDao2 stickerDao2, String str, String str2) {
        this.database = stickerDao2;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        SharedSQLiteStatement statement = dao.stickerTimestampStatement;
        SupportSQLiteStatement acquire = statement.acquire();
        String str = this.first;
        // Each string is bound as SQL NULL when it is null, since bindString is never given null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        String str2 = this.second;
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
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
