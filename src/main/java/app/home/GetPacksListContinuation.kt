package app.home

import androidx.lifecycle.lifecycleScope
import app.util2.AppHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.activities.HomeActivity
import sticker.ly.data.EmotionsRequestDataModel
import sticker.ly.data.PackList
import sticker.ly.net.StickersApiService
import tenor.TenorConfig

suspend fun HomeActivity.getPacksList() {
    val packsList = withContext(Dispatchers.IO) {
        try {
            val locale = resources.configuration.locale
            val apiService = StickersApiService.create(locale.language, this@getPacksList)
            val result = apiService.packsList(
                EmotionsRequestDataModel(
                    lang = locale.language, App = "sticker.ly", Token = "0"
                )
            )
            // A null response, a failed call or an empty body all throw and are caught below,
            // making packsList null.
            when {
                result == null -> throw Exception("Err")
                result.isSuccessful -> {
                    val body = result.body() ?: throw Exception("Err")
                    body.message
                    body.status
                    return@withContext body
                }

                else -> throw Exception("Err")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
    // Preferences, keys and the database change only after a successful response.
    packsList?.let { data ->
        withContext(Dispatchers.IO) {
            val newPackList = data.packsList.map {
                PackList(
                    it.id,
                    it.image,
                    it.lang,
                    true,
                    it.showOrder,
                    0,
                    0,
                    false,
                    it.title
                )
            }
            AppHelper.setStringPref(this@getPacksList, "clientKey", data.clientKey)
            AppHelper.setStringPref(this@getPacksList, "tenorApiKey", data.tenorApiKey)
            // The keys are saved for later launches and also set in ApiConfig for this process.
            TenorConfig.apiKey = data.tenorApiKey
            TenorConfig.clientKey = data.clientKey
            db.getDao().insertPackLists(newPackList)

            // Next packs list update is due two days from now
            val updateTime = Calendar.getInstance()
            updateTime.add(Calendar.DATE, 2)
            // Stored as epoch millis; a run at noon on the 1st stores noon on the 3rd.
            AppHelper.setLongPref(this@getPacksList, "UPDATE_PACKS_LIST", updateTime.timeInMillis)
            // Runs as a separate job, so getPacksList returns without waiting for migration or
            // refetching.
            lifecycleScope.launch(Dispatchers.IO) {
                val settings = setting.fetchInitialPreferences()
                if (!settings.migrated) {
                    migrateMyPacks()
                }
                val currentVersion = AppHelper.getIntPref(this@getPacksList, "decVer", 0)
                try {
                    val decryptionVersion = remoteConfig.getLong("decVer").toInt()
                    // Refetches only when the remote decVer differs from the stored one, which
                    // defaults to 0.
                    if (currentVersion != decryptionVersion) fetchStickersCollections(decryptionVersion)
                } catch (e: Exception) {
                    // Version check failures are ignored
                }
            }
        }
    }
}
