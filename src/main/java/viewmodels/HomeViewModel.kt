/*
 * Turns two DAO flows into LiveData for the home screen; the factory passes the DAO in.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.sticker.db.StickerDao
import sticker.ly.data.StickerPack

/** The home list: the catalogue's packs (catsLD) and the user's own packs (packsLD). */
class HomeViewModel(stkDao: StickerDao) : ViewModel() {
    /**
     * asLiveData collects the flow only while the LiveData is observed and stops a short while
     * after the last observer leaves.
     */
    val catsLD: LiveData<List<StickerPack>> = stkDao.observeAllPacks().asLiveData()
    val packsLD: LiveData<List<StickerPack>> = stkDao.observeAllPacksPublisher().asLiveData()
}

class HomeViewModelFactory(private val stkDao: StickerDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts HomeViewModel or any supertype of it; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) return HomeViewModel(stkDao) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
