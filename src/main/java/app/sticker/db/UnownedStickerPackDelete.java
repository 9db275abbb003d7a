package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class UnownedStickerPackDelete extends e0_2 {
    public UnownedStickerPackDelete(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Removes only packs whose publisherOwner is '-' and isDownloaded is 0; takes no
        // parameters.
        return "delete from StickerPack where publisherOwner='-' and isDownloaded=0";
    }
}
