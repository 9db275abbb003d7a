package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackFavoriteDatedUpdate extends e0_2 {
    public StickerPackFavoriteDatedUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Same as the DateTime() variant, but the caller binds lastUpdateDate as parameter 2 and
        // identifier as 3.
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=? where identifier=? ";
    }
}
