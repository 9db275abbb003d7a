/*
 * Loads the favourite stickers from the app database and passes them, with this fragment, to
 * TrendingFragment.loadStickersFeed.
 */
package app.callbacks

import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.TrendingFragment

suspend fun TrendingFragment.TrendingPacksLoader() {
    val stickersFeed = (database as StickersAppDatabase).getDao()!!.getFavoriteStickers()
    TrendingFragment.loadStickersFeed(this, stickersFeed)
}
