package app.sticker.db;

import android.database.Cursor;

import java.util.Date;
import java.util.concurrent.Callable;

import b2.a0_2;
import b2.y_2;
import n6.n_2;
import sticker.ly.data.Sticker;
import x8.a_2;

public final class StickerQueryTask implements Callable {
    public final StickerDao2 database;
    public final a0_2 statement;

    public StickerQueryTask(StickerDao2 stickerDao2, a0_2 roomSqlQuery) {
        this.database = stickerDao2;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        y_2 db = this.database.db;
        a0_2 roomSqlQuery = this.statement;
        Object obj = null;
        Cursor query = a_2.n(db, roomSqlQuery, false);
        try {
            int columnIndex = n_2.N(query, "id");
            int columnIndex2 = n_2.N(query, "fileName");
            int columnIndex3 = n_2.N(query, "packName");
            int columnIndex4 = n_2.N(query, "packId");
            int columnIndex5 = n_2.N(query, "fileUri");
            int columnIndex6 = n_2.N(query, "size");
            int columnIndex7 = n_2.N(query, "downloads");
            int columnIndex8 = n_2.N(query, "animated");
            int columnIndex9 = n_2.N(query, "lastUpdateDate");
            int columnIndex10 = n_2.N(query, "isFavorite");
            int columnIndex11 = n_2.N(query, "emojis");
            // Only the first row is mapped; extra rows are ignored, and an empty result returns
            // null.
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndex);
                String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string4 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                long size = query.getLong(columnIndex6);
                long downloads = query.getLong(columnIndex7);
                // animated and isFavorite are stored as integers; any nonzero value reads as true.
                boolean animated = query.getInt(columnIndex8) != 0;
                // A NULL lastUpdateDate is passed to fromTimestamp as null rather than read as 0.
                Long valueOf = query.isNull(columnIndex9) ? null : Long.valueOf(query.getLong(columnIndex9));
                Date fromTimestamp = this.database.getDataConvertor().fromTimestamp(valueOf);
                boolean favorite = query.getInt(columnIndex10) != 0;
                // emojis stays null for a NULL column and goes through stringToStringList either
                // way.
                String emojis = null;
                if (!query.isNull(columnIndex11)) {
                    emojis = query.getString(columnIndex11);
                }
                obj = new Sticker(i, string, string2, string3, string4, size, downloads, animated, fromTimestamp, favorite, this.database.getDataConvertor().stringToStringList(emojis));
            }
            return obj;
        } finally {
            query.close();
            // t() runs here right after the cursor closes, on every path; the other query tasks
            // call it from finalize instead.
            roomSqlQuery.t();
        }
    }
}
