package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerPackClearNewByIdUpdate extends e0_2 {
    public StickerPackClearNewByIdUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Clears IsNew for one pack whatever its prior value; identifier is the only parameter.
        return "update StickerPack set IsNew=0 where identifier=? ";
    }
}
