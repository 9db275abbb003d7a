package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackFavoriteUpdate extends e0_2 {
    public StickerPackFavoriteUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Parameter 1 is the favorite flag and 2 the pack identifier; lastUpdateDate comes from
        // SQLite's DateTime().
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=DateTime() where identifier=? ";
    }
}
