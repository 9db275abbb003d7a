package sticker.ly.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.sticker.db.StickerDao

/** One pack of the database and its stickers (newest first), as the pack screens show them. */
class StickersViewModel(private val stkDao: StickerDao, val packId: String) : ViewModel() {
    val pack: LiveData<StickerPack> = stkDao.observePackById(packId).asLiveData()
    private val myStickers: LiveData<List<Sticker>> = stkDao.observeStickers(packId).asLiveData()

    fun getMyStickers(): LiveData<List<Sticker>> = myStickers
}

class StickersViewModelFactory(private val stkDao: StickerDao, private val packId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StickersViewModel::class.java)) {
            return modelClass.cast(StickersViewModel(stkDao, packId))!!
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
