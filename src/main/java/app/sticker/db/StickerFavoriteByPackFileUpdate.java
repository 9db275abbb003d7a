package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerFavoriteByPackFileUpdate extends e0_2 {
    public StickerFavoriteByPackFileUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Four parameters in order: favorite flag, lastUpdateDate, packId, fileName.
        return "update Sticker set IsFavorite= ?, lastUpdateDate=? where packId=? and fileName=? ";
    }
}
