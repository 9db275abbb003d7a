/*
 * Binds PackList objects to a plain INSERT into PackList. Room's insertion adapter compiles
 * createQuery once and calls bind for each entity. Unlike INSERT OR REPLACE, a constraint clash
 * raises an error instead of replacing the stored row.
 */
package app.sticker.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import sticker.ly.data.PackList;

public final class PackListInsertion extends EntityInsertionAdapter {
    public PackListInsertion(RoomDatabase supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `PackList` (`Id`,`icon`,`lang`,`showList`,`showOrder`,`packsCount`,`newCount`,`animated`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, Object obj) {
        // Placeholder numbers follow the column list in createQuery, so adding or reordering a
        // column means changing both together.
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
        // Booleans are stored as integers; for example, showList true binds 1 and false binds 0.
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
    }
}
