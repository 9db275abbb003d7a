/*
 * Opens the SQLite file "stk-db16" at schema version 1 through SQLiteOpenHelper; its create,
 * upgrade and downgrade callbacks only reject a null database and change no tables.
 */
package app.sticker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDbHelper extends SQLiteOpenHelper {
    public StickerDbHelper(Context ctx) {
        super(ctx, "stk-db16", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
    /**
     * Overriding onDowngrade replaces the framework default, which throws, with a no-op.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int old, int newV) {
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
