/*
 * Exposes the repository's paged gif and search streams, cached in viewModelScope so loaded pages
 * outlive configuration changes. Each call builds a new Pager, so every call starts its own stream
 * from the initial key.
 */
package sticker.ly.tenor.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import sticker.ly.data.TenorMediaContainer

class TenorViewModel(private val mainRepository: TenorRepository) : ViewModel(){
    val errorMessage = MutableLiveData<String>()

    fun getGifList(): LiveData<PagingData<TenorMediaContainer>> {
        return mainRepository.getGifs().cachedIn(viewModelScope)
    }

    fun searchGif(searchTerm: String): LiveData<PagingData<TenorMediaContainer>> {
        return mainRepository.searchGifs(searchTerm).cachedIn(viewModelScope)
    }
}
