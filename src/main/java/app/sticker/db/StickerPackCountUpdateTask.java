package app.sticker.db;

import java.util.concurrent.Callable;

import b2.e0_2;
import b2.y_2;
import f2.f_2;
import pf.o_2;

public final class StickerPackCountUpdateTask implements Callable {
    public final StickerDao2 database;
    public final String identifier;

    public StickerPackCountUpdateTask(StickerDao2 stickerDao2, String str) {
        this.database = stickerDao2;
        this.identifier = str;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        e0_2 statement = dao.deleteAllStickersStatement;
        f_2 acquire = statement.a();
        // identifier is the only bound value, at position 1; the null branch still fills it.
        String str = this.identifier;
        if (str == null) {
            acquire.e0(1);
        } else {
            acquire.s(1, str);
        }
        y_2 db = dao.db;
        db.c();
        try {
            acquire.u();
            db.p();
            return o_2.a;
        } finally {
            db.k();
            // d() receives the statement after k(), even when u() throws.
            statement.d(acquire);
        }
    }
}
