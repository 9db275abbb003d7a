package app.sticker.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import b2.y_2;
import pf.o_2;

public final class StickerPackListInsertTask implements Callable {
    public final StickerDao2 database;
    public final List items;

    public StickerPackListInsertTask(StickerDao2 stickerDao2, ArrayList list) {
        this.database = stickerDao2;
        this.items = list;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao2 dao = this.database;
        y_2 db = dao.db;
        db.c();
        try {
            // The batch write sits between c() and p(); if it throws, p() is skipped and k() still
            // runs.
            dao.stickersCollectionInsertAdapter.g(this.items);
            db.p();
            return o_2.a;
        } finally {
            db.k();
        }
    }
}
