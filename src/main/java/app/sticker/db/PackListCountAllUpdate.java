package app.sticker.db;

import b2.e0_2;
import b2.y_2;

public final class PackListCountAllUpdate extends e0_2 {
    public PackListCountAllUpdate(y_2 supportDatabase) {
        super(supportDatabase);
    }

    @Override
    public final String c() {
        // Recounts packsCount for every list from StickerPack.listId; lists without packs get 0.
        return "UPDATE PackList SET packsCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id )";
    }
}
