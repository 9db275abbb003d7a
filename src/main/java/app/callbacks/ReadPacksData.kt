/*
 * Loads the sticker packs of one category for a PacksFragment and shows them in its list. readData
 * fetches a DataModel on the IO dispatcher. A null result shows the retry panel on the main
 * thread. Otherwise convertPacks maps each returned pack to a StickerPack, and showPacksList marks
 * favorites from the fragment's database before handing the list to the adapter. The fragment's
 * toolbarViewModel.listId is read both for the request and for the favorites lookup, so both refer
 * to the same list.
 */
package app.callbacks

import android.view.View
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.DataConvertor
import sticker.ly.data.DataModel
import sticker.ly.data.GetPacksOfCatDataModel
import sticker.ly.data.StickerPack
import sticker.ly.frg.PacksFragment
import sticker.ly.net.StickersApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ReadPacksData constructor(private val fragment: PacksFragment, private val category: String) {
    suspend fun readData() {
        // fetchPacks turns every failure into null, so this null check alone decides between
        // showing packs and showing the retry panel.
        val model = withContext(Dispatchers.IO) {
            fetchPacks()
        }
        if (model != null) {
            withContext(Dispatchers.Main) {
                convertPacks(model)
            }
        } else {
            try {
                withContext(Dispatchers.Main) {
                    showRetryPanel()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    // Any failure is reported and turned into a null result.
    private suspend fun fetchPacks(): DataModel? {
        return try {
            val listId = fragment.toolbarViewModel.listId
            val logName = "sticker.ly"
            val model = GetPacksOfCatDataModel(
                listId,
                logName,
                category,
                0.0
            )
            // The language code of the current configuration locale, for example "en", is passed
            // to StickersApiService.create together with the fragment's context.
            val language = fragment.resources.configuration.locale.language
            val service = StickersApiService.create(language, fragment.requireContext())
            // A null response, a non-successful HTTP status and a missing body all throw, and the
            // catch below records each of them and returns null.
            val response = service.getPacksOfCat(model) ?: throw Exception("Err")
            if (response.isSuccessful) {
                response.body() ?: run {
                    throw Exception("Err")
                }
            } else
                throw Exception("Response code ${response.code()}: Message: ${response.message()}")

        } catch (e: Throwable) {
            // Recording is wrapped in its own try, so an exception from Crashlytics cannot escape
            // the catch block and the method still returns null.
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    private suspend fun convertPacks(model: DataModel) {
        try {
            val status = model.status
            // Success here means the status field in the body equals 200. Any other value shows
            // the retry panel even though the HTTP call itself succeeded.
            if (status == 200) {
                val packs = model.packs
                val packsNumber = packs.count()
                val converted = ArrayList<StickerPack>(packsNumber)
                for (pack in packs) {
                    // Tags start as an empty list. A null or unparsable tags string leaves the
                    // pack with no tags, and the pack is still kept.
                    var tags: List<String> = emptyList()
                    try {
                        if (pack.tags != null)
                            tags = DataConvertor().stringToStringList(pack.tags)
                    } catch (ignore: Exception) {
                    }
                    // Both dates are set to the time of conversion. The five preview fields become
                    // one list in the order preview1 to preview5.
                    converted.add(
                        StickerPack(
                            pack.id,
                            pack.name,
                            pack.publisherName,
                            "",
                            "https://stickers.example",
                            fragment.getString(R.string.privacy_policy_link),
                            fragment.getString(R.string.privacy_policy_link),
                            "1", false,
                            pack.publisherName,
                            "tray.webp",
                            "https://play.google.com/store/apps/details?id=" + pack.androidPlayStoreLink,
                            "",
                            pack.isNew,
                            pack.animated,
                            false,
                            pack.category,
                            pack.downloads,
                            pack.stickersCount,
                            pack.downloadSize,
                            Date(),
                            Date(),
                            tags,
                            listOf(
                                pack.preview1,
                                pack.preview2,
                                pack.preview3,
                                pack.preview4,
                                pack.preview5
                            ),
                            pack.packUrl,
                            pack.dynamicLink,
                            pack.telegramScheme,
                            false, false,
                            pack.trayImageFile,
                            pack.resourceUrlPrefix
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    showPacksList(converted)
                }
            } else {
                fragment.binding?.run {
                    model.message
                    this.progressBar4.visibility = View.GONE
                    this.packsTryAgainPanel.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
        }
    }

    private suspend fun showPacksList(list: List<StickerPack>) {
        // The favorites lookup reads the database, so it runs on IO. It sets flags on the same
        // StickerPack objects that are submitted next, so it has to finish before submitList.
        withContext(Dispatchers.IO) {
            favoriteMarker(list)
        }
        fragment.adapter.submitList(list)
        fragment.binding!!.recyclerview.visibility = View.VISIBLE
        fragment.binding!!.progressBar4.visibility = View.GONE
    }

    // Flags each pack that is already among the saved favorites of this list.
    private suspend fun favoriteMarker(list: List<StickerPack>) {
        val dao = fragment.database.getDao()!!
        val favorites = dao.loadFavorites(fragment.toolbarViewModel.listId)
        for (e in list) {
            // Each pack scans the whole favorites list. With 30 packs and 10 favorites, that is at
            // most 300 identifier comparisons.
            val p = favorites.firstOrNull { f -> f.identifier == e.identifier }
            e.isFavorite = p != null
        }
    }

    private fun showRetryPanel() {
        // The binding is only touched while the fragment is still added to its activity.
        if (fragment.isAdded) {
            fragment.binding?.run {
                this.progressBar4.visibility = View.GONE
                this.packsTryAgainPanel.visibility = View.VISIBLE
            }
        }
    }
}
