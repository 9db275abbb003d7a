package sticker.ly.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.sticker.db.StickerDao
import kotlinx.coroutines.launch
import java.util.Date

/** The stickers of the pack packId ("0": none) and the favourite stickers, from the DAO's flows. */
class StickersViewModel(private val stkDao: StickerDao, val packId: String) : ViewModel() {
    val favStickers: LiveData<List<Sticker>> = stkDao.observeFavoriteStickers().asLiveData()
    val favStickersCount: LiveData<Int> = stkDao.observeDownloads().asLiveData()

    /** Unmarks the sticker as a favourite; its row stays (it may belong to one of the user's packs). */
    fun deleteFavorite(sticker: Sticker) {
        viewModelScope.launch { stkDao.updateStickerDetails(false, sticker.packId, sticker.fileName, Date()) }
    }
}
