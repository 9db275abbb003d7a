package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class StickerTimestampByPackFileUpdate extends e0_2 {
    public StickerTimestampByPackFileUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // A sticker is matched by packId plus fileName here; both are bound, in that order.
        return "update Sticker set   lastUpdateDate=DateTime() where packId=? and fileName=? ";
    }
}
