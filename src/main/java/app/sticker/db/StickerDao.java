/*
 * Declares the data access contract for sticker packs, stickers, collections, emotions and pack
 * lists in three calling styles: suspend functions that hand their result to a Continuation and
 * return Object, blocking methods that return values directly, and Flows. The nested
 * StickerDaoDefaults class fills in omitted arguments for the two below-count pack queries. It
 * reads a bit mask, replaces the masked arguments with fixed defaults and then delegates to the
 * matching interface method. Callers choose the style per method.
 */
package app.sticker.db;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import sticker.ly.data.Emotion;
import sticker.ly.data.PackList;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;
import sticker.ly.maker.models.StickersCollection;

import kotlin.coroutines.Continuation;

public interface StickerDao {
    // Suspend functions for Kotlin callers: each takes a typed Continuation last.
    Object getAllPacks(Continuation<? super List<StickerPack>> continuation);

    Object getRandomPacks(Continuation<? super List<StickerPack>> continuation);

    /**
     * My packs (publisherOwner '-') with fewer than maxStickers stickers, other than
     * excludedIdentifier. StickerDaoDefaults supplies "0" and 30 when the caller omits them.
     */
    Object getStaticPacksBelowCount(String excludedIdentifier, int maxStickers, Continuation<? super List<StickerPack>> continuation);

    /**
     * Animated counterpart of getStaticPacksBelowCount, with the same parameters;
     * StickerDaoDefaults.getPacksPageFilteredDefaults supplies its omitted arguments.
     */
    Object getAnimatedPacksBelowCount(String excludedIdentifier, int maxStickers, Continuation<? super List<StickerPack>> continuation);

    Object findPack(String identifier, Continuation<? super StickerPack> continuation);

    Object insertStickerPacks(List<StickerPack> packs, Continuation<? super Unit> continuation);

    Object updatePack(StickerPack pack, Continuation<? super Unit> continuation);

    Object updatePackById(String identifier, Continuation<? super Unit> continuation);

    Object setFavorite(boolean isFavorite, String identifier, Continuation<? super Unit> continuation);

    Object incrementDownloads(String identifier, Continuation<? super Unit> continuation);

    Object resetPacks(Continuation<? super Unit> continuation);

    Object resetPackById(String identifier, Continuation<? super Unit> continuation);

    Object deletePack(StickerPack pack, Continuation<? super Unit> continuation);

    Object deletePackById(String identifier, Continuation<? super Unit> continuation);

    /**
     * findSticker and getSticker take the same two strings in opposite order: file name first
     * here, pack id first in getSticker. Moving a call from one to the other means swapping its
     * arguments too.
     */
    Object findSticker(String fileName, String packId, Continuation<? super Sticker> continuation);

    Object getSticker(String packId, String fileName, Continuation<? super Sticker> continuation);

    Object getLatestSticker(String packId, Continuation<? super Sticker> continuation);

    Object getStickers(String packId, Continuation<? super List<Sticker>> continuation);

    Object getStickers(Continuation<? super List<Sticker>> continuation);

    Object getFavoriteStickers(Continuation<? super List<Sticker>> continuation);

    Object insertSticker(Sticker sticker, Continuation<? super Unit> continuation);

    Object insertStickers(List<Sticker> stickers, Continuation<? super Unit> continuation);

    Object insertAllStickers(List<Sticker> stickers, Continuation<? super Unit> continuation);

    /**
     * lastUpdateDate is a java.util.Date here, while the sticker readers build their dates from
     * stored timestamps through getDataConvertor().fromTimestamp.
     */
    Object updateStickerDetails(boolean isFavorite, String packId, String fileName, Date lastUpdateDate, Continuation<? super Unit> continuation);

    Object updateStickerByFile(String packId, String fileName, Continuation<? super Unit> continuation);

    Object deleteSticker(Sticker sticker, Continuation<? super Unit> continuation);

    Object deleteStickersByPackId(String packId, Continuation<? super Unit> continuation);

    Object getCollection(String packageId, Continuation<? super StickersCollection> continuation);

    Object getTabCollections(Continuation<? super List<StickersCollection>> continuation);

    Object insertCollections(List<StickersCollection> collections, Continuation<? super Unit> continuation);

    Object clearCollections(Continuation<? super Unit> continuation);

    Object insertEmotions(List<Emotion> emotions, Continuation<? super Unit> continuation);

    Object insertPackLists(List<PackList> packLists, Continuation<? super Unit> continuation);

    /**
     * Unlike the methods above, these run on the calling thread and return directly.
     */
    void savePack(StickerPack pack);

    void saveAllPacks(List<StickerPack> packs);

    /**
     * Blocking lookup by identifier; unlike findPack it returns the StickerPack itself rather than
     * an Object tied to a continuation.
     */
    StickerPack getPackById(String identifier);

    ArrayList<StickerPack> getFavoritePacks();

    ArrayList<StickerPack> loadFavorites(String listId);

    ArrayList<StickerPack> getPacksByListId(String listId);

    /**
     * Returns the count as a plain int, while observeCount delivers counts as a Flow<Integer>.
     */
    int getStickerCount();

    // Flows, re-run whenever their table changes.
    Flow<List<StickerPack>> observeAllPacks();

    Flow<List<StickerPack>> observeAllPacksPublisher();

    Flow<List<StickerPack>> observePacks();

    Flow<List<StickerPack>> observeListPacks(String listId);

    Flow<StickerPack> observePackById(String identifier);

    Flow<Integer> observeCount();

    Flow<List<Sticker>> observePack(String packId);

    Flow<List<Sticker>> observeStickers(String packId);

    Flow<Sticker> observeSticker(String packId, String fileName);

    Flow<List<Sticker>> observeFavoriteStickers();

    Flow<Integer> observeDownloads();

    Flow<List<Emotion>> observeEmotions();

    Flow<List<PackList>> observeEmotionsCollection();


    /**
     * Static helpers that stand in for default argument values. Bit 1 of mask replaces after with
     * "0" and bit 2 replaces limit with 30; no other bits are read.
     */
    final class StickerDaoDefaults {
        public static Object searchPacksDefaults(
                StickerDao stickerDAO, String after, int limit, Continuation cont, int mask) {
            // For example, mask 3 calls getStaticPacksBelowCount("0", 30, cont). Mask 2 keeps the caller's
            // after and uses limit 30. Mask 0 passes both arguments through unchanged.
            if ((mask & 1) != 0) after = "0";
            if ((mask & 2) != 0) limit = 30;
            // The raw Continuation is passed on unchanged, so the returned Object is whatever
            // getStaticPacksBelowCount returns.
            return stickerDAO.getStaticPacksBelowCount(after, limit, cont);
        }

        /**
         * Same mask handling as searchPacksDefaults, but it delegates to
         * getAnimatedPacksBelowCount. For example, mask 1 with limit 12 calls
         * getAnimatedPacksBelowCount("0", 12, cont).
         */
        public static Object getPacksPageFilteredDefaults(
                StickerDao stickerDAO,
                String after,
                int limit,
                Continuation cont,
                int mask
        ) {
            if ((mask & 1) != 0) after = "0";
            if ((mask & 2) != 0) limit = 30;
            return stickerDAO.getAnimatedPacksBelowCount(after, limit, cont);
        }
    }
}
