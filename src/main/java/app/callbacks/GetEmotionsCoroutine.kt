/*
 * Fetches the emotions list from the stickers API in the device language and stores it in the
 * local database. The request and its parsing run on the IO dispatcher, and any failure along the
 * way is logged and ends the function without touching the database. Only a non-null list reaches
 * the insert, which also runs on IO.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.data.EmotionsDataModel
import sticker.ly.data.EmotionsRequestDataModel
import sticker.ly.frg.SearchByEmotionsFragment
import sticker.ly.net.StickersApiService

/**
 * Loads the emotions list from the server and stores it in the database.
 */
suspend fun GetEmotionsCoroutine(f: SearchByEmotionsFragment) {
    val remoteList = withContext(Dispatchers.IO) {
        try {
            // Language code of the current configuration, such as "en", sent both to the service
            // factory and in the request body.
            val language = f.resources.configuration.locale.language
            try {
                // A logging failure is swallowed so it cannot stop the request.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Lang: $language")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val service = StickersApiService.create(
                lang = language,
                context = f.requireContext()
            )
            val body = EmotionsRequestDataModel(
                lang = language,
                App = "com.example.app",
                Token = f.emotionListViewModel.token
            )
            // A null response, an unsuccessful HTTP status and an empty body each throw, and the
            // outer catch turns that into a null result.
            val model: EmotionsDataModel = service.emotions(body).let {
                if (it == null)
                    throw Exception("Err")
                if (!it.isSuccessful)
                    throw Exception("Err")
                it.body() ?: throw Exception("Err")
            }
            // Only the last expression, the emotions list, becomes the block's value; reading
            // message and status has no effect.
            model.message
            model.status
            model.emotions
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
    if (remoteList == null) {
        return
    }

    // switches to the main thread without doing any work there
    withContext(Dispatchers.Main) {

    }
    withContext(Dispatchers.IO) {
        // If getDao returns null, the insert is skipped without error; the size computed after it
        // is discarded.
        f.appDatabase.getDao()?.insertEmotions(remoteList)
        remoteList.size
    }

}
