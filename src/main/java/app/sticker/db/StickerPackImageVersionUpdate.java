package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackImageVersionUpdate extends e0_2 {
    public StickerPackImageVersionUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Setting a new image version also resets isUploaded to 0 in the same statement.
        return "update StickerPack set imageDataVersion= ?,isUploaded=0 where identifier=? ";
    }
}
