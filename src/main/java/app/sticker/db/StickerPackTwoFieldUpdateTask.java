package app.sticker.db;

import java.util.concurrent.Callable;

import b2.e0_2;
import b2.y_2;
import f2.f_2;
import pf.o_2;

public final class StickerPackTwoFieldUpdateTask implements Callable {
    public final StickerDao2 database;
    public final String first;
    public final String second;

    public StickerPackTwoFieldUpdateTask(StickerDao2 stickerDao2, String str, String str2) {
        this.database = stickerDao2;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        e0_2 statement = dao.twoFieldUpdateStatement;
        f_2 acquire = statement.a();
        // first goes to position 1 and second to position 2; swapping the constructor arguments
        // swaps the columns they reach.
        String str = this.first;
        if (str == null) {
            acquire.e0(1);
        } else {
            acquire.s(1, str);
        }
        String str2 = this.second;
        if (str2 == null) {
            acquire.e0(2);
        } else {
            acquire.s(2, str2);
        }
        y_2 db = dao.db;
        db.c();
        try {
            acquire.u();
            db.p();
            return o_2.a;
        } finally {
            db.k();
            // d() receives the statement after k() on every path, including when u() throws.
            statement.d(acquire);
        }
    }
}
