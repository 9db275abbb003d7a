/*
 * Fetches stickers for one emotion from the server and shows them in the fragment's list. The chip
 * control is disabled for the request and re-enabled on either outcome. A null result hides the
 * spinner and shows the retry panel, while a list replaces the adapter contents and scrolls to the
 * top.
 */
package app.callbacks

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import sticker.ly.data.EmotionStickersDataModel
import sticker.ly.data.ServerSticker
import sticker.ly.frg.SearchByEmotionsFragment
import sticker.ly.net.StickersApiService

class SearchStickersCoroutine(private val fragment: SearchByEmotionsFragment, private val emotionId: Int, private val emotion: String) {
    suspend fun search() {
        withContext(Dispatchers.Main) { fragment.binding!!.itemsCh.isEnabled = false }
        val stickers = withContext(Dispatchers.IO) { fetchEmotionStickers() }
        if (stickers != null)
            withContext(Dispatchers.Main) {
                fragment.stickersAdapter.submitList(stickers.map { it.getSticker() })
                // submitList may compute its diff asynchronously, so the short pause lets the new
                // list arrive before scrolling to its first item.
                delay(200)
                fragment.binding!!.apply {
                    itemsRecyclerview.scrollToPosition(0)
                    itemsProgressBar.visibility = View.GONE
                    tryAgainPanel.visibility = View.GONE
                    itemsCh.isEnabled = true
                }
            }
        else fragment.binding!!.apply {
            itemsCh.isEnabled = true
            itemsProgressBar.visibility = View.GONE
            tryAgainPanel.visibility = View.VISIBLE
        }
    }

    // Any failure of the request yields null, which shows the retry panel.
    private suspend fun fetchEmotionStickers(): List<ServerSticker>? {
        try {
            val body = EmotionStickersDataModel(emotionId, "publisher.example", emotion)
            // The request uses the language code of the fragment's current locale, e.g. "en",
            // together with the context.
            val lang = fragment.resources.configuration.locale.language
            return StickersApiService.create(lang, fragment.requireContext()).emotionStickers(body).let { res ->
                res ?: throw Exception("Err")
                if (res.isSuccessful) res.body()?.stickers ?: throw Exception("Err2") else throw Exception("Err3 ${res.code()}")
            }
        } catch (e: Throwable) { return null }
    }
}
