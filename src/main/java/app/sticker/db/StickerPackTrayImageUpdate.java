package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackTrayImageUpdate extends e0_2 {
    public StickerPackTrayImageUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Binds trayImageUrl first and identifier second; no timestamp or flag changes.
        return "update StickerPack set trayImageUrl= ? where identifier=? ";
    }
}
