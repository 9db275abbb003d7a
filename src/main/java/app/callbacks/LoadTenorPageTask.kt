/*
 * Clears the Tenor adapter's paging data, then starts a fresh search for the query.
 */
package app.callbacks

import androidx.paging.PagingData
import sticker.ly.frg.TenorFragment

class LoadTenorPageTask(private val fragment: TenorFragment, private val query: String) {
    suspend operator fun invoke() {
        fragment.tenorAdapter.submitData(PagingData.empty())
        fragment.search(query)
    }
}
