/*
 * Clears the Tenor list, then loads featured results for an empty query or runs the typed search
 * otherwise.
 */
package app.callbacks

import androidx.paging.PagingData
import sticker.ly.frg.TenorFragment

suspend fun TenorFragment.searchTenor(){
    tenorAdapter.submitData(PagingData.empty())
    val query = binding!!.editTextTextPersonName2.text
    if (query.isEmpty()){
        showFeatured()
    }else{
        search(query.toString())
    }
}
