package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackDownloadedUpdate extends e0_2 {
    public StickerPackDownloadedUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds IsDownloaded first and identifier second; lastUpdateDate is set from SQLite's
        // current DateTime().
        return "update StickerPack set IsDownloaded= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
