package app.sticker.db;

import java.util.concurrent.Callable;

import b2.e0_2;
import b2.y_2;
import f2.f_2;
import pf.o_2;

public final class StickersCollectionDownloadTask implements Callable {
    public final StickerDao2 database;
    public final boolean flag;
    public final String identifier;

    public StickersCollectionDownloadTask(StickerDao2 stickerDao2, String str) {
        this.database = stickerDao2;
        // flag is fixed to false here, so parameter 1 is always bound as 0.
        this.flag = false;
        this.identifier = str;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        e0_2 statement = dao.stickerRemoveStatement;
        f_2 acquire = statement.a();
        acquire.J(1, (long) (this.flag ? 1 : 0));
        String str = this.identifier;
        // The identifier takes position 2; the null branch still fills that position.
        if (str == null) {
            acquire.e0(2);
        } else {
            acquire.s(2, str);
        }
        y_2 db = dao.db;
        db.c();
        try {
            acquire.u();
            db.p();
            return o_2.a;
        } finally {
            db.k();
            // d() receives the statement on every path, including when u() throws.
            statement.d(acquire);
        }
    }
}
