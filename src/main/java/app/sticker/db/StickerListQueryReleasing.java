/*
 * Runs a Room query on StickerDao2's database, maps each row to a Sticker and returns the
 * ArrayList, handing the RoomSQLiteQuery back to Room within the same call. Because the release
 * sits in the finally block, one instance serves a single call. A second call would run a query
 * already returned to Room's pool.
 */
package app.sticker.db;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import sticker.ly.data.Sticker;
import androidx.room.util.DBUtil;

public final class StickerListQueryReleasing implements Callable {

    public final StickerDao2 database;

    public final RoomSQLiteQuery query;


    public StickerListQueryReleasing(StickerDao2 stickerDao2, RoomSQLiteQuery roomSqlQuery) {
        this.database = stickerDao2;
        this.query = roomSqlQuery;
    }
    @Override
    public final Object call() throws Exception {

        StickerDao2 database = this.database;
        RoomDatabase roomDatabase = database.db;
        RoomSQLiteQuery roomSqlQuery = this.query;
        // Room's query helper, with no in-memory cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(roomDatabase, roomSqlQuery, false, null);
        try {
            // All eleven columns must exist; a missing one throws before any Sticker is built.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable text becomes null, and nonzero ints give true for animated and
                // isFavorite (1 or 5 both mean true). The timestamp and the emoji text are
                // converted by getDataConvertor.
                arrayList.add(new Sticker(cursor.getInt(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.getLong(columnIndex6), cursor.getLong(columnIndex7), cursor.getInt(columnIndex8) != 0, database.getDataConvertor().fromTimestamp(cursor.isNull(columnIndex9) ? null : Long.valueOf(cursor.getLong(columnIndex9))), cursor.getInt(columnIndex10) != 0, database.getDataConvertor().stringToStringList(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11))));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both steps also run when a
            // row fails to map.
            cursor.close();
            roomSqlQuery.release();
        }
    }
}
