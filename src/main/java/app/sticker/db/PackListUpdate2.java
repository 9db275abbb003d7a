/*
 * Fills an UPDATE of every PackList column for Room's update adapter, which runs bind once per
 * entity and finds the stored row by Id. Placeholders 1 to 9 carry the new values in column order,
 * and placeholder 10 carries the key. Because both positions take getId(), the Id column is
 * rewritten with its current value.
 */
package app.sticker.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import sticker.ly.data.PackList;

public final class PackListUpdate2 extends EntityDeletionOrUpdateAdapter {
    public PackListUpdate2(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `PackList` SET `Id` = ?,`icon` = ?,`lang` = ?,`showList` = ?,`showOrder` = ?,`packsCount` = ?,`newCount` = ?,`animated` = ?,`title` = ? WHERE `Id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
        PackList packList = (PackList) obj;
        if (packList.getId() == null) {
            supportStatement.bindNull(1);
        } else {
            supportStatement.bindString(1, packList.getId());
        }
        if (packList.getIcon() == null) {
            supportStatement.bindNull(2);
        } else {
            supportStatement.bindString(2, packList.getIcon());
        }
        if (packList.getLang() == null) {
            supportStatement.bindNull(3);
        } else {
            supportStatement.bindString(3, packList.getLang());
        }
        // Booleans go in as 1 for true and 0 for false.
        supportStatement.bindLong(4, (long) (packList.getShowList() ? 1 : 0));
        supportStatement.bindLong(5, (long) packList.getShowOrder());
        supportStatement.bindLong(6, (long) packList.getPacksCount());
        supportStatement.bindLong(7, (long) packList.getNewCount());
        supportStatement.bindLong(8, (long) (packList.getAnimated() ? 1 : 0));
        if (packList.getTitle() == null) {
            supportStatement.bindNull(9);
        } else {
            supportStatement.bindString(9, packList.getTitle());
        }
        // The WHERE clause matches on the same Id
        if (packList.getId() == null) {
            // A null Id binds NULL here, and `Id` = NULL is never true in SQL, so such an object
            // updates no row.
            supportStatement.bindNull(10);
        } else {
            supportStatement.bindString(10, packList.getId());
        }
    }
}
