/*
 * Builds Pager streams of Tenor media as LiveData, with 20 items per page, starting at the
 * empty-string key. The factory lambda makes a new paging source on every invalidation, because a
 * PagingSource cannot be reused. searchGifs keeps its term fixed for the life of that stream.
 */
package sticker.ly.tenor.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.TenorApiService
import sticker.ly.data.TenorMediaContainer

class TenorRepository(private val retrofitService: TenorApiService) {

    fun getGifs(): LiveData<PagingData<TenorMediaContainer>> = Pager(config = PagingConfig(
        pageSize = 20,
    ),
        initialKey = "",
        pagingSourceFactory = {
        TenorPagingSource(retrofitService)
    }).flow.asLiveData()

    fun searchGifs(searchTerm: String): LiveData<PagingData<TenorMediaContainer>> = Pager(config = PagingConfig(
        pageSize = 20
    ),
        initialKey = "",
        pagingSourceFactory = {
        TenorSearchPagingSource(retrofitService,searchTerm)
    }).flow.asLiveData()


}
