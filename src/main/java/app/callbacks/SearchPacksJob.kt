/*
 * Runs a remote sticker-pack search for one query and shows the outcome in SearchFragment.
 * SearchPacksJob prepares the UI on Main, fetches on IO with FetchSearchResults, and hides the
 * progress bar. A non-null result is mapped on IO by MapRemotePacks, which hands it to
 * SubmitSearchResults on Main. A null result, meaning the fetch failed, shows the empty-state text
 * through ShowEmptyState.
 */
package app.callbacks

import android.view.View
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.DataConvertor
import sticker.ly.data.RemoteStickerPack
import sticker.ly.data.SearchDataModel
import sticker.ly.data.StickerPack
import sticker.ly.frg.SearchFragment
import sticker.ly.net.StickersApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SearchPacksJob(
    private val fragment: SearchFragment,
    private val query: String
) {
    suspend operator fun invoke() {
        // Prepare the UI on the main thread before searching
        val mainDispatcher = Dispatchers.Main
        withContext(mainDispatcher) { 
            SearchClearCoroutine(fragment, true, null).invokeSuspend(Unit) 
        }

        // Execute network request on IO thread
        val result = withContext(Dispatchers.IO) {
             FetchSearchResults(fragment, query).invoke()
        }
        
        // The binding is checked after the suspending fetch because the view may be gone by then;
        // if so, the job ends without showing anything.
        val binding = fragment.binding ?: return
        binding.searchProgressBar.visibility = View.GONE
        
        // An empty but successful list still goes through mapping, and SubmitSearchResults then
        // shows the no-packs text for it.
        if (result != null) {
             // Map the results on IO
             withContext(Dispatchers.IO) {
                 MapRemotePacks(result, fragment).invoke()
             }
        } else {
             // Back to Main for UI
             withContext(Dispatchers.Main) { 
                 ShowEmptyState(fragment).invoke() 
             }
        }
    }
    
    class FetchSearchResults(
        private val fragment: SearchFragment,
        private val query: String
    ) {
        /**
         * Returns the pack list, or null on any Throwable: a missing response, a non-success
         * status and a null body are each raised as exceptions, so every failure is recorded in
         * the one catch below.
         */
        suspend operator fun invoke(): List<RemoteStickerPack>? {
             // already on IO
             try {
                val langCode = fragment.resources.configuration.locale.language
                // Has its own try, so a logging failure does not abort the search.
                try { FirebaseCrashlytics.getInstance().log("Lang: $langCode") } catch(x:Exception){x.printStackTrace()}
                
                val service = StickersApiService.create(langCode, fragment.requireContext())
                val postData = SearchDataModel(langCode, "sticker.ly", "0", query)
                val response = service.search(postData)

                if (response == null) throw Exception("Err")
                if (!response.isSuccessful) throw Exception("Search error ${response.code()}")

                val data = response.body()
                if (data == null) throw Exception("Null body ${response.code()}")

                val msg = data.message
                val stat = data.status
                
                return data.packs
             } catch (e: Throwable) {
                 try { FirebaseCrashlytics.getInstance().recordException(e) } catch (x: Exception) { x.printStackTrace() }
                 return null
             }
        }
    }
    
    class MapRemotePacks(
        private val remotePacks: List<RemoteStickerPack>,
        private val fragment: SearchFragment
    ) {
        suspend operator fun invoke() {
            // Each remote pack yields exactly one StickerPack, so the capacity is set to the
            // remote count.
            val mapped = ArrayList<StickerPack>(remotePacks.size)
            for (item in remotePacks) {
                 var tagsList: List<String> = emptyList()
                 // A tag-parsing failure leaves the pack with an empty tag list rather than
                 // dropping it.
                 try {
                     if (item.tags != null) {
                          val convertor = DataConvertor()
                          tagsList = convertor.stringToStringList(item.tags)
                     }
                 } catch (ignore: Exception) {}

                 item.trayImageFile
                 
                 // Arguments are positional, so their order must match the StickerPack
                 // constructor. Both timestamps are the time of mapping, the five previews become
                 // a list in order, and the store link appends androidPlayStoreLink to a fixed
                 // URL.
                 val tmpPack = StickerPack(
                    item.id,
                    item.name,
                    item.publisherName,
                    "",
                    "https://publisher.example",
                    fragment.getString(R.string.privacy_policy_link),
                    fragment.getString(R.string.privacy_policy_link),
                    "1",
                    false,
                    item.publisherName,
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=" + item.androidPlayStoreLink,
                    "",
                    item.isNew,
                    item.animated,
                    false,
                    item.category,
                    item.downloads,
                    item.stickersCount,
                    item.downloadSize,
                    Date(),
                    Date(),
                    tagsList,
                    listOf(item.preview1, item.preview2, item.preview3, item.preview4, item.preview5),
                    item.packUrl,
                    item.dynamicLink,
                    item.telegramScheme,
                    false,
                    false,
                    item.trayImageFile,
                    item.resourceUrlPrefix
                 )
                 tmpPack.isFavorite = false
                 mapped.add(tmpPack)
            }
            
            // Adapter and view updates happen on Main, so the mapped list is handed back there.
            withContext(Dispatchers.Main) {
                 SubmitSearchResults(fragment, mapped, remotePacks).invoke()
            }
        }
        
        class SubmitSearchResults(
            private val fragment: SearchFragment,
            private val items: List<StickerPack>,
            private val remote: List<RemoteStickerPack>
        ) {
            suspend operator fun invoke() {
                // The list is submitted before the binding check, so the adapter is updated even
                // when the view is gone.
                fragment.packsAdapter.submitList(items)
                val b = fragment.binding ?: return
                // remote has the same size as items, so an empty search shows the text; otherwise
                // the layout manager and adapter are attached.
                if (remote.isEmpty()) {
                    b.noPacksText.visibility = View.VISIBLE
                } else {
                    b.recyclerView.layoutManager = fragment.packsLayoutManager
                    b.recyclerView.adapter = fragment.packsAdapter
                }
            }
        }
    }

    class ShowEmptyState(private val fragment: SearchFragment) {
        suspend operator fun invoke() {
             // The null-aware calls skip the update when the binding is already null.
             fragment.binding?.noPacksText?.visibility = View.VISIBLE
        }
    }
}
