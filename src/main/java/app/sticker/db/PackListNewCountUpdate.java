package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class PackListNewCountUpdate extends e0_2 {
    public PackListNewCountUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recounts NewCount for every PackList row from packs with IsNew above zero; a list with
        // none gets 0.
        return "UPDATE PackList SET NewCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id  and StickerPack.IsNew>0 )";
    }
}
