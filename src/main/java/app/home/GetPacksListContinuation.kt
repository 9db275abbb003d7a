/*
 * Fetches the packs catalogue from the stickers API on the IO dispatcher and turns it into local
 * database rows. A failure at any point yields null, and then nothing below runs. On success the
 * remote lists become PackList rows and the returned client and Tenor keys go to preferences and
 * TenorConfig. The packs are stored flagged as new, and the next update is scheduled. A background
 * job then runs the pack migration if it is still pending and refreshes sticker collections when
 * the remote decVer differs from the stored one.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import app.util2.AppHelper
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.data.EmotionsRequestDataModel
import sticker.ly.data.PackList
import sticker.ly.data.StickerPack
import sticker.ly.net.StickersApiService
import tenor.TenorConfig

suspend fun HomeActivity.getPacksList() {
    // A null response, a null body and a non-success status all throw. Each throwable is printed
    // and turned into null, so no preference or table changes on failure.
    val packsList = withContext(Dispatchers.IO) {
        try {
            val locale = resources.configuration.locale
            val apiService = StickersApiService.create(locale.language, this@getPacksList)
            val result = apiService.packsList(
                EmotionsRequestDataModel(
                    lang = locale.language, App = "sticker.ly", Token = "0"
                )
            )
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
    packsList?.let { data ->
        withContext(Dispatchers.IO) {
            // Only id, image, lang, showOrder and title come from the response; the other
            // positional values are the fixed true, 0, 0 and false shown.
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
            TenorConfig.apiKey = data.tenorApiKey
            TenorConfig.clientKey = data.clientKey
            db.getDao().insertPackLists(newPackList)
            // The new packs that came with the lists are the ones New packs shows: last time's lose
            // the flag, a stored pack keeps its own fields.
            db.getDao().resetPacks()
            // getPackById runs once per pack inside the map. Date(Long) reads createDate as
            // milliseconds since the epoch.
            db.getDao().insertStickerPacks(data.packs.map {
                (db.getDao().getPackById(it.id) ?: StickerPack(it.id, it.name, it.publisherName,
                    publisherWebsite = "https://stickers.example",
                    privacyPolicyWebsite = getString(R.string.privacy_policy_link),
                    licenseAgreementWebsite = getString(R.string.privacy_policy_link),
                    publisherOwner = it.publisherName, trayImageFile = "tray.webp",
                    androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + it.androidPlayStoreLink,
                    isAnimated = it.animated, listId = it.category, downloads = it.downloads,
                    stickersCount = it.stickersCount, downloadSize = it.downloadSize, createDate = Date(it.createDate.toLong()),
                    previewImages = listOf(it.preview1, it.preview2, it.preview3, it.preview4, it.preview5),
                    packUrl = it.packUrl, shareUrl = it.dynamicLink, telegramScheme = it.telegramScheme,
                    trayImageUrl = it.trayImageFile, resourceUrl = it.resourceUrlPrefix)).apply { isNew = true }
            })

            // Next packs list update is due two days from now
            val updateTime = Calendar.getInstance()
            // Calendar.add rolls over month ends, so the 30th of a 31-day month becomes the 1st of
            // the next.
            updateTime.add(Calendar.DATE, 2)
            AppHelper.setLongPref(this@getPacksList, "UPDATE_PACKS_LIST", updateTime.timeInMillis)
            // This job is separate from the surrounding withContext, so getPacksList returns
            // without waiting for it, and the job is cancelled with the activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                val settings = setting.fetchInitialPreferences()
                // Migration runs before the version check and only while the stored migrated flag
                // is false.
                if (!settings.migrated) {
                    migrateMyPacks()
                }
                // A missing preference reads as 0, so collections are fetched unless the remote
                // value is also 0.
                val currentVersion = AppHelper.getIntPref(this@getPacksList, "decVer", 0)
                try {
                    // A remote value that equals the stored one skips fetchStickersCollections.
                    val decryptionVersion = remoteConfig.getLong("decVer").toInt()
                    if (currentVersion != decryptionVersion) fetchStickersCollections(decryptionVersion)
                } catch (e: Exception) {
                    // Version check failures are ignored
                }
            }
        }
    }
}
