package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackClearNewUpdate extends e0_2 {
    public StickerPackClearNewUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Only rows with IsNew exactly 1 are reset; any other positive value stays and still
        // counts as new.
        return "UPDATE StickerPack SET IsNew = 0 where IsNew = 1";
    }
}
