package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackUploadedUpdate extends e0_2 {
    public StickerPackUploadedUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Unlike the downloaded and favorite updates, this leaves lastUpdateDate untouched.
        return "update StickerPack set IsUploaded= ? where identifier=? ";
    }
}
