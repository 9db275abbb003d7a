package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerDeleteByPackFile extends e0_2 {
    public StickerDeleteByPackFile(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Removes stickers matching both packId and fileName; no match just deletes zero rows.
        return "delete from Sticker where packId=? and fileName=? ";
    }
}
