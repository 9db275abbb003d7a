package app.sticker.db;

import app.callbacks.MyPacksLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.j0_2;

import pf.o_2;

import sticker.ly.data.Emotion;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.maker.models.StickersCollection;

import tf.d_2;
import vf.c_2;

import app.home.ReadDescsContinuation;

public interface StickerDao {
    j0_2 observeStickers();

    j0_2 observeStickersByPack(String packId);

    Object getAllStickers(d_2<? super List<Sticker>> cont);

    Object insertStickerPacks(ReadDescsContinuation continuation);

    j0_2 observeStickerById(String stickerId);

    Object updateEmotion(String stickerId, MyPacksLoader myPacksLoader);

    Object deleteFavorite(String stickerId, d_2 continuation);

    Object updateStickerDetails(boolean animated, String fileName, String fileUri, Date lastUpdateDate, d_2<? super o_2> continuation);

    Object updateFileUri(String stickerId, String fileUri, EmotionsReader emotionsReader);

    Object updateStickerField(String stickerId, String value, StickerFieldUpdater updater);

    Object incrementDownloads(String id, d_2 continuation);


    Object saveAllStickers(ArrayList data, ReadDescsContinuation media);

    Object insertAllStickers(ArrayList stickers, d_2 cont);

    Object insertSticker(Sticker sticker, d_2<? super o_2> cont);


    Object updateStickers(List<Sticker> stickers, d_2<? super o_2> cont);

    Object updateSticker(Sticker sticker, d_2<? super o_2> cont);

    Object deleteStickerById(String stickerId, d_2 continuation);


    Object removeSticker(String stickerId, d_2<? super o_2> continuation);

    Object deletePackStickers(String packId, c_2 continuation);

    Object findSticker(
            String packId, String stickerId,
            d_2<? super Sticker> continuation);

    Object setFavorite(boolean favorite, String stickerId, d_2<? super o_2> continuation);

    Object deleteSticker(String stickerId, c_2 continuation);

    /**
     * Unlike most methods here, this one and getStickerCount, savePack, saveAllPacks and
     * getPackById take no continuation and return directly.
     */
    ArrayList getFavoriteIds();

    ArrayList loadFavorites(String emoji);


    j0_2 observeFavoriteStickers();

    Object getAllPacks(d_2<? super List<StickerPack>> continuation);

    Object updatePack(StickerPack stickerPack, d_2<? super o_2> continuation);


    j0_2 observeDownloads();

    Object getCollection(String id, d_2<? super StickersCollection> continuation);

    Object insertEmotions(List<Emotion> emotion, d_2<? super o_2> continuation);

    j0_2 observeEmotions();

    j0_2 observeEmotionsForPack(String packId);


    void savePack(StickerPack pack);

    Object deletePackById(String packId, c_2 continuation);

    int getStickerCount();


    j0_2 observeCount();


    Object getAllCollections(d_2<? super List<StickersCollection>> continuation);


    void saveAllPacks(List<StickerPack> packs);


    j0_2 observePack(String packId);

    Object refreshPacks(d_2 continuation);

    /**
     * Paged by afterId and limit. StickerDaoDefaults supplies "0" and 30 when the caller omits
     * them.
     */
    Object searchPacks(String afterId, int limit, d_2<? super List<StickerPack>> continuation);

    Object getPacksPageFiltered(String afterId, int limit, d_2<? super List<StickerPack>> continuation);

    j0_2 observePacks();

    j0_2 observeAllPacks();

    j0_2 observeCollections();

    j0_2 observeSearch(String query, String query2);


    StickerPack getPackById(String packId);

    Object insertPack(StickerPack stickerPack, d_2<? super o_2> continuation);


    /**
     * Fills in omitted paging arguments from a bit mask. Bit 1 replaces after with "0" and bit 2
     * replaces limit with 30. Other bits are ignored.
     */
    final class StickerDaoDefaults {
        public static Object searchPacksDefaults(
                StickerDao stickerDAO, String after, int limit, d_2 cont, int mask) {
            // For example, mask 3 calls searchPacks("0", 30, cont). Mask 2 keeps the caller's
            // after and uses limit 30. Mask 0 passes both arguments through unchanged.
            if ((mask & 1) != 0) after = "0";
            if ((mask & 2) != 0) limit = 30;
            return stickerDAO.searchPacks(after, limit, cont);
        }

        public static Object getPacksPageFilteredDefaults(
                StickerDao stickerDAO,
                String after,
                int limit,
                d_2 cont,
                int mask
        ) {
            // Same mask rules as searchPacksDefaults: bit 1 sets after to "0" and bit 2 sets limit
            // to 30.
            if ((mask & 1) != 0) after = "0";
            if ((mask & 2) != 0) limit = 30;
            return stickerDAO.getPacksPageFiltered(after, limit, cont);
        }
    }
}
