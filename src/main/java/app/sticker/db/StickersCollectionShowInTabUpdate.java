package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickersCollectionShowInTabUpdate extends e0_2 {
    public StickersCollectionShowInTabUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds showInTab first and packageID second; only StickersCollection rows change.
        return "update StickersCollection set showInTab= ? where packageID=? ";
    }
}
