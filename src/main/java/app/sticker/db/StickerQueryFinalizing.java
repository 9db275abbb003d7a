package app.sticker.db;

import static n6.n_2.N;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import b2.a0_2;
import sticker.ly.data.Sticker;
import x8.a_2;

/**
 * Maps each result row to a Sticker. call() never invokes t() on the query; only finalize() does.
 */
public final class StickerQueryFinalizing implements Callable {

    public final StickerDao2 database;

    public final a0_2 query;


    public StickerQueryFinalizing(StickerDao2 stickerDao2, a0_2 roomSqlQuery) {
        this.database = stickerDao2;
        this.query = roomSqlQuery;
    }
    @Override
    public final Object call() throws Exception {

        StickerDao2 database = this.database;
        Cursor cursor = a_2.n(database.database, this.query, false);
        try {
            // Each column name is resolved once, outside the row loop.
            int columnIndex = N(cursor, "id");
            int columnIndex2 = N(cursor, "fileName");
            int columnIndex3 = N(cursor, "packName");
            int columnIndex4 = N(cursor, "packId");
            int columnIndex5 = N(cursor, "fileUri");
            int columnIndex6 = N(cursor, "size");
            int columnIndex7 = N(cursor, "downloads");
            int columnIndex8 = N(cursor, "animated");
            int columnIndex9 = N(cursor, "lastUpdateDate");
            int columnIndex10 = N(cursor, "isFavorite");
            int columnIndex11 = N(cursor, "emojis");
            // An empty result yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // SQL NULL text stays null, any nonzero animated or isFavorite value is true, and
                // a NULL lastUpdateDate or emojis reaches the converter as null.
                arrayList.add(new Sticker(cursor.getInt(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.getLong(columnIndex6), cursor.getLong(columnIndex7), cursor.getInt(columnIndex8) != 0, database.getDataConvertor().fromTimestamp(cursor.isNull(columnIndex9) ? null : Long.valueOf(cursor.getLong(columnIndex9))), cursor.getInt(columnIndex10) != 0, database.getDataConvertor().stringToStringList(cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11))));
            }
            return arrayList;
        } finally {
            // Closes the cursor even if mapping a row throws.
            cursor.close();
        }
    }

    // The query is released only when this callable is collected.
    @Override
    public final void finalize() {
        this.query.t();
    }
}
