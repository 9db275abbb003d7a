package app.sticker.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import b2.y_2;
import pf.o_2;

public final class PackListInsertTask implements Callable {
    public final StickerDao2 database;
    public final List items;

    public PackListInsertTask(StickerDao2 stickerDao2, ArrayList list) {
        this.database = stickerDao2;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        y_2 db = dao.db;
        db.c();
        try {
            // All lists are written in one batch; p() is reached only if e() returns normally, and
            // k() always runs.
            dao.insertionAdapterOfPackList.e((List) this.items);
            db.p();
            return o_2.a;
        } finally {
            db.k();
        }
    }
}
