/*
 * Passes the stored list to the DAO's savePacks inside one transaction. If savePacks throws, the
 * transaction ends without being marked successful and its writes are not committed. On success
 * the task returns Unit.
 */
package app.sticker.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class StickerPackListInsertTask implements Callable {
    public final StickerDao2 database;
    public final List items;

    public StickerPackListInsertTask(StickerDao2 stickerDao2, List list) {
        this.database = stickerDao2;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        RoomDatabase db = dao.db;
        db.beginTransaction();
        try {
            dao.savePacks(this.items);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
