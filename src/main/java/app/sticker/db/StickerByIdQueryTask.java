/*
 * Reads at most one Sticker from a prepared Room query: only the first cursor row is mapped, and
 * an empty result returns null. Nullable text and timestamp cells come back as null when NULL. The
 * DAO's data convertor turns the timestamp into a Date and the emojis text into a list. The query
 * is kept until the task is finalized, so each call reruns it with a fresh cursor that the finally
 * block closes.
 */
package app.sticker.db;

import android.database.Cursor;

import java.util.Date;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import sticker.ly.data.Sticker;
import androidx.room.util.DBUtil;

public final class StickerByIdQueryTask implements Callable {
    public final StickerDao2 database;
    public final RoomSQLiteQuery statement;

    public StickerByIdQueryTask(StickerDao2 stickerDao2, RoomSQLiteQuery roomSqlQuery) {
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
            // Each lookup throws if the result set lacks that column name, so the query must
            // select all eleven columns.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "packName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "packId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "fileUri");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "downloads");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "animated");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "lastUpdateDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "emojis");
            Sticker sticker = null;
            // Rows after the first are ignored; for example, a query matching three stickers
            // yields only the first in cursor order.
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndex);
                String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string4 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                long size = query.getLong(columnIndex6);
                long downloads = query.getLong(columnIndex7);
                // Integer flags become booleans by a non-zero test: 0 is false, and 1 or any other
                // value is true.
                boolean animated = query.getInt(columnIndex8) != 0;
                // isNull is checked first so that a missing date reaches fromTimestamp as null
                // rather than as a number.
                Long valueOf = query.isNull(columnIndex9) ? null : Long.valueOf(query.getLong(columnIndex9));
                Date fromTimestamp = this.database.getDataConvertor().fromTimestamp(valueOf);
                boolean favorite = query.getInt(columnIndex10) != 0;
                String emojis = null;
                if (!query.isNull(columnIndex11)) {
                    emojis = query.getString(columnIndex11);
                }
                sticker = new Sticker(i, string, string2, string3, string4, size, downloads, animated, fromTimestamp, favorite, this.database.getDataConvertor().stringToStringList(emojis));
            }
            return sticker;
        } finally {
            query.close();
        }
    }
}
