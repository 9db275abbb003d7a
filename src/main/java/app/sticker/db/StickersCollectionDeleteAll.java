package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickersCollectionDeleteAll extends e0_2 {
    public StickersCollectionDeleteAll(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so every StickersCollection row is removed each time.
        return "Delete from StickersCollection";
    }
}
