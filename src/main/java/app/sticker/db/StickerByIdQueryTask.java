package app.sticker.db;

import android.database.Cursor;

import java.util.Date;
import java.util.concurrent.Callable;

import b2.a0_2;
import n6.n_2;
import sticker.ly.data.Sticker;
import x8.a_2;

public final class StickerByIdQueryTask implements Callable {
    public final StickerDao2 database;
    public final a0_2 statement;

    public StickerByIdQueryTask(StickerDao2 stickerDao2, a0_2 roomSqlQuery) {
        this.database = stickerDao2;
        this.statement = roomSqlQuery;
    }

    // The query is released only once this task is collected
    @Override
    public final void finalize() {
        this.statement.t();
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = a_2.n(this.database.db, this.statement, false);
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
            // Stays null when the query returns no row; only the first row is mapped.
            Sticker sticker = null;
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
                String emojis = null;
                // emojis stays null for a NULL column and goes through stringToStringList either
                // way.
                if (!query.isNull(columnIndex11)) {
                    emojis = query.getString(columnIndex11);
                }
                sticker = new Sticker(i, string, string2, string3, string4, size, downloads, animated, fromTimestamp, favorite, this.database.getDataConvertor().stringToStringList(emojis));
            }
            return sticker;
        } finally {
            // Only the cursor is closed here; the statement is left for finalize, so call() does
            // not call t().
            query.close();
        }
    }
}
