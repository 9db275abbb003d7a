/*
 * Turns the DAO's flows for one pack, its stickers and the favourites into LiveData, and unmarks
 * favourites in the background.
 */
package sticker.ly.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.sticker.db.StickerDao
import kotlinx.coroutines.launch
import java.util.Date

/**
 * One pack of the database and its stickers (newest first), as the pack screens show them, and the
 * favourite stickers (packId "0": no pack), from the DAO's flows.
 */
class StickersViewModel(private val stkDao: StickerDao, val packId: String) : ViewModel() {
    /**
     * asLiveData collects only while observed and stops shortly after the last observer leaves.
     */
    val pack: LiveData<StickerPack> = stkDao.observePackById(packId).asLiveData()
    /**
     * Private; getMyStickers hands it out read-only.
     */
    private val myStickers: LiveData<List<Sticker>> = stkDao.observeStickers(packId).asLiveData()
    val favStickers: LiveData<List<Sticker>> = stkDao.observeFavoriteStickers().asLiveData()
    val favStickersCount: LiveData<Int> = stkDao.observeDownloads().asLiveData()

    fun getMyStickers(): LiveData<List<Sticker>> = myStickers

    /** Unmarks the sticker as a favourite; its row stays (it may belong to one of the user's packs). */
    fun deleteFavorite(sticker: Sticker) {
        // Passes false with the sticker's pack id, its file name and the current time;
        // viewModelScope cancels the update if the model is cleared first.
        viewModelScope.launch { stkDao.updateStickerDetails(false, sticker.packId, sticker.fileName, Date()) }
    }
}
