/*
 * Runs a prepared Room query on the DAO's database and maps every result row, in cursor order, to
 * an Emotion in an ArrayList. The caller builds and binds the RoomSQLiteQuery. The task closes its
 * cursor on each call but keeps the query until finalization, so repeated calls rerun the same
 * bound query.
 */
package app.sticker.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import sticker.ly.data.Emotion;
import androidx.room.util.DBUtil;

public final class EmotionQueryTask implements Callable {
    public final StickerDao2 database;
    public final RoomSQLiteQuery statement;

    public EmotionQueryTask(StickerDao2 stickerDao2, RoomSQLiteQuery roomSqlQuery) {
        this.database = stickerDao2;
        this.statement = roomSqlQuery;
    }

    // The query is released only once this task is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.database.db, this.statement, false, null);
        try {
            // Each lookup throws before any row is read if the result set lacks that column name.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "Id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "Title");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "Image");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "ShowOrder");
            // Sized to the row count, so the list never grows while filling. Zero rows give an
            // empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndex);
                String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                int i2 = query.getInt(columnIndex4);
                arrayList.add(new Emotion(i, string, string2, i2));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
