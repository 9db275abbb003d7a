/*
 * Fetches all packs through the fragment's DAO on the caller's dispatcher, then on the main thread
 * hides the progress bar and shows the list.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sticker.ly.frg.HomeFragment

suspend fun HomeFragment.loadHomeData()  {
    val homeDao = dataBase.getDao()!!
    val list = homeDao.getAllPacks()
    lifecycleScope.launch(Dispatchers.Main) {
        binding!!.catsProgressBar.visibility = View.INVISIBLE
        binding!!.catsRecyclerView.visibility = View.VISIBLE
    }
}
