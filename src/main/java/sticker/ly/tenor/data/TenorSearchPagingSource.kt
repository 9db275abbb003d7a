/*
 * Loads Tenor search results for one fixed search term, page by page, keyed by the string each
 * response returns in next. Each load calls searchGifs with the term and key, keeps every result's
 * media container in order, and returns a page that only moves forward. A new term needs a new
 * source instance.
 */
package sticker.ly.tenor.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.TenorApiService
import sticker.ly.data.TenorMediaContainer

class TenorSearchPagingSource(
    private val apiService: TenorApiService,
    private val searchTerm: String
) :
    PagingSource<String, TenorMediaContainer>() {

    var prevKey : String = ""

    // Page closest to the anchor: none when it has no previous key,
    // its previous key when it has no next key, otherwise none.
    override fun getRefreshKey(state: PagingState<String, TenorMediaContainer>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)

        return if (anchorPage?.prevKey == null) {
            null
        } else if (anchorPage?.nextKey == null) {
            state.closestPageToPosition(anchorPosition)?.prevKey
        } else {
            null
        }
    }
    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, TenorMediaContainer> {
        return try {
            // A null key becomes the empty string, matching the repository's initialKey, so a
            // refresh with no key repeats the first search call.
            val key : String? = params.key ?: ""
            val response = apiService.searchGifs(searchTerm,key!!)
            val body = response!!.body()
            val mediaFormats : ArrayList<TenorMediaContainer> = ArrayList()
            for (gif in body!!.results) {
                mediaFormats.add(gif.mediaFormats)
            }
            // No results means a null next key, which stops further loads. Otherwise body.next is
            // handed to the next load together with the same term.
            val nextKey = if (mediaFormats.isEmpty()) {
                null
            } else {
                body.next
            }

            val number = mediaFormats.size
            // With prevKey always null, getRefreshKey above finds no previous key and returns
            // null.
            LoadResult.Page(
                data = mediaFormats,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Exceptions, including one thrown by a null response or body at the !!, are reported
            // as LoadResult.Error.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
