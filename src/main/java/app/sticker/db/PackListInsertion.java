package app.sticker.db;

import b2.j_2;
import b2.y_2;
import f2.f_2;
import sticker.ly.data.PackList;

public final class PackListInsertion extends j_2 {
    public PackListInsertion(y_2 supportDatabase) {
        super(supportDatabase, 1);
    }

    @Override
    public final String c() {
        // Plain INSERT without OR REPLACE, so a key conflict is not resolved by overwriting the
        // existing row.
        return "INSERT INTO `PackList` (`Id`,`icon`,`lang`,`showList`,`showOrder`,`packsCount`,`newCount`,`animated`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 supportStatement, Object obj) {
        // Bind positions 1 to 9 follow the column list in c(); keep both in the same order.
        PackList packList = (PackList) obj;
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
        // showList and animated are stored as 1 or 0; the int fields are widened to long.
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
    }
}
