/*
 * Hands the stored list to the DAO's packListUpsertAdapter inside one transaction. If upsert
 * throws, the transaction ends unmarked and nothing is committed.
 */
package app.sticker.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class PackListInsertTask implements Callable {
    public final StickerDao2 database;
    public final List items;

    public PackListInsertTask(StickerDao2 stickerDao2, List list) {
        this.database = stickerDao2;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        RoomDatabase db = dao.db;
        db.beginTransaction();
        try {
            dao.packListUpsertAdapter.upsert((List) this.items);
            db.setTransactionSuccessful();
            // Unit lets Kotlin callers treat the call as returning no value.
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
