package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerDeleteByPackFileUnquoted extends e0_2 {
    public StickerDeleteByPackFileUnquoted(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Same statement as StickerDeleteByPackFile, only without the trailing space in the SQL.
        return "delete from Sticker where packId=? and fileName=?";
    }
}
