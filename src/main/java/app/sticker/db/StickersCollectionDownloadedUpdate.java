package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickersCollectionDownloadedUpdate extends e0_2 {
    public StickersCollectionDownloadedUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Matched by packageID, not identifier; binds IsDownloaded first and packageID second.
        return "update StickersCollection set IsDownloaded= ? where packageID=? ";
    }
}
