/*
 * Pages a list's remote packs with Paging 3: each call builds a new Pager, and the paging source
 * turns each service reply into a page keyed by pack offset.
 */
package paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.Flow
import sticker.ly.data.GetPacksOfCatDataModel
import sticker.ly.data.RemoteStickerPack
import sticker.ly.net.StickersApiService

/** The packs of a list, paged by the packs service (PagingPacksOfCat). */
class PacksRepository(private val service: StickersApiService) {
    fun getPacks(listId: String, token: String): Flow<PagingData<RemoteStickerPack>> =
        Pager(PagingConfig(pageSize = 10)) { PacksPagingSource(service, listId, token) }.flow
}

/** Keys are the service's `Next`: how many packs of the list came before the page. */
class PacksPagingSource(
    private val service: StickersApiService,
    private val listId: String,
    private val token: String
) : PagingSource<Double, RemoteStickerPack>() {

    /**
     * A null key makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Double, RemoteStickerPack>): Double? = null

    override suspend fun load(params: LoadParams<Double>): LoadResult<Double, RemoteStickerPack> = try {
        // The first load has no key and starts at 0; after a page of 10 the next key is 10.0, then
        // 20.0. No previous key is ever given, so paging only appends.
        val next = params.key ?: 0.0
        val response = service.getPagingPacksOfCat(GetPacksOfCatDataModel(listId, "sticker.ly", token, next))
        val body = response.body()
        // An HTTP failure, a missing body or a body status other than 200 all become an error
        // page.
        if (!response.isSuccessful || body == null || body.status != 200) {
            throw Exception("Response code ${response.code()}: Message: ${body?.message ?: response.message()}")
        }
        // an empty page is the last one
        LoadResult.Page(body.packs, null, if (body.packs.isEmpty()) null else next + body.packs.size)
    } catch (e: Exception) {
        // Thrown exceptions, network failures included, become an error result instead of crashing
        // the pager.
        LoadResult.Error(e)
    }
}
