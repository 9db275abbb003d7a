package app.sticker.db;

import b2.j_2;
import b2.y_2;
import f2.f_2;
import sticker.ly.data.PackList;

public final class PackListUpdate2 extends j_2 {
    public PackListUpdate2(y_2 supportDatabase) {
        super(supportDatabase, 0);
    }

    @Override
    public final String c() {
        // Id is written back to the same value it is matched on, so parameters 1 and 10 both carry
        // it.
        return "UPDATE `PackList` SET `Id` = ?,`icon` = ?,`lang` = ?,`showList` = ?,`showOrder` = ?,`packsCount` = ?,`newCount` = ?,`animated` = ?,`title` = ? WHERE `Id` = ?";
    }

    @Override
    public final void e(f_2 supportStatement, Object obj) {
        // Parameters 1 to 9 follow the SET list; adding a column shifts the WHERE Id to a later
        // position.
        PackList packList = (PackList) obj;
        // A null Id gives WHERE Id = NULL at position 10, which matches no row, so nothing is
        // updated.
        if (packList.getId() == null) {
            supportStatement.e0(1);
        } else {
            supportStatement.s(1, packList.getId());
        }
        if (packList.getIcon() == null) {
            supportStatement.e0(2);
        } else {
            supportStatement.s(2, packList.getIcon());
        }
        if (packList.getLang() == null) {
            supportStatement.e0(3);
        } else {
            supportStatement.s(3, packList.getLang());
        }
        // showList and animated are stored as 1 or 0.
        supportStatement.J(4, (long) (packList.getShowList() ? 1 : 0));
        supportStatement.J(5, (long) packList.getShowOrder());
        supportStatement.J(6, (long) packList.getPacksCount());
        supportStatement.J(7, (long) packList.getNewCount());
        supportStatement.J(8, (long) (packList.getAnimated() ? 1 : 0));
        if (packList.getTitle() == null) {
            supportStatement.e0(9);
        } else {
            supportStatement.s(9, packList.getTitle());
        }
        // The WHERE clause matches on the same Id
        if (packList.getId() == null) {
            supportStatement.e0(10);
        } else {
            supportStatement.s(10, packList.getId());
        }
    }
}
