package app.sticker.db;

import java.util.concurrent.Callable;

import b2.e0_2;
import b2.y_2;
import f2.f_2;
import pf.o_2;

public final class StatementExecuteTask implements Callable {
    public final StickerDao2 database;

    public StatementExecuteTask(StickerDao2 stickerDao2) {
        this.database = stickerDao2;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        e0_2 clearListStatement = dao.clearListStatement;
        f_2 acquire = clearListStatement.a();
        y_2 db = dao.db;
        db.c();
        try {
            acquire.u();
            db.p();
            return o_2.a;
        } finally {
            db.k();
            // The statement goes back through d() in finally, after k(), whether or not u() threw.
            clearListStatement.d(acquire);
        }
    }
}
