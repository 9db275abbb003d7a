/*
 * Exposes cached paging flows of a list's packs, with a factory that builds the view model around
 * a repository.
 */
package paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sticker.ly.data.RemoteStickerPack

/** The paged packs of a list for PacksPagingFragment, kept across configuration changes. */
class PacksViewModel(private val repository: PacksRepository) : ViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, but each call still builds a new Pager.
     */
    fun getPacks(listId: String, token: String): Flow<PagingData<RemoteStickerPack>> =
        repository.getPacks(listId, token).cachedIn(viewModelScope)
}

class PacksViewModelFactory(private val repository: PacksRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PacksViewModel::class.java)) {
            return PacksViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
