/*
 * Copies each list that observeEmotionsCollection emits into catsList for the screen to observe.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sticker.db.StickerDao
import sticker.ly.data.PackList

/** The categories screen's list: the shown categories that the database holds, in their order. */
class CatsViewModel(private val repository: StickerDao) : ViewModel() {
    val catsList = MutableLiveData<List<PackList>>()

    // Follows the table until the caller's scope ends, so a refreshed list shows at once.
    suspend fun loadCatsList() {
        // collect never returns on its own. Setting LiveData.value needs the main thread, so the
        // calling scope must run there.
        repository.observeEmotionsCollection().collect { catsList.value = it }
    }
}

class CatsViewModelFactory(private val repository: StickerDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CatsViewModel(repository) as T
}
