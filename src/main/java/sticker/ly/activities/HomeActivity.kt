/*
 * Hosts the main screen and runs the app's startup work. onCreate binds the layout, signs the user
 * in anonymously, builds setting, and configures remote config, consent and ads. It then uses
 * scope to run first-start setup and, on Wi-Fi or cellular, refreshPacksIfStale. That launches
 * migrateMyPacks, which moves packs and favourites from the legacy SQLite tables and the pack
 * assets into the Room database in db, then runs getPacksList. setting is assigned before that
 * coroutine starts, and getDefaultLangIndex checks it instead of assuming it. The dialog, guide,
 * email and tracking helpers are public, and several listener classes receive this activity.
 */
package sticker.ly.activities

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.AuthFailureListener
import common.ShareRequest
import app.sticker.db.StickerDaoAdapter
import app.sticker.db.StickerDbHelper
import app.util2.AppHelper
import helpers.LanguageLocales
import app.util2.PacksManager
import app.home.BannerAdInitListener
import app.home.CancelClickListener
import app.home.ConfirmClickListener
import app.home.HomeConsentInfoUpdateListener
import app.home.HomeDismissListener
import app.home.LogFailureListener
import app.home.RateAppClickListener
import app.home.RatingClickListener
import app.home.UpdateCompleteListener
import app.home.RequestConsentListener
import app.home.ScreenTrackingListener
import app.home.ViewClickHandler
import app.home.SettingsInitJob
import app.callbacks.NewStickerPickerFragmentArgs
import app.home.WhatsAppGuideListener
import app.home.getPacksList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navhost.NavHostLookup
import org.json.JSONArray
import loader.StickerPackLoader
import app.logging.PercentUtils
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.data.StickersPreferencesRepository
import sticker.ly.data.ThemeViewModel
import sticker.ly.databinding.ActivityHome2Binding
import sticker.ly.db.StickersAppDatabase
import sticker.ly.maker.models.StickersCollection
import sticker.ly.net.DecDataApiService
import sticker.ly.util.Actions
import tenor.TenorConfig
import viewmodels.AuthCompleteListener
import viewmodels.EmotionsListViewModel
import viewmodels.StickerViewModel2
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class HomeActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use in this class; as a lateinit property, reading it
     * before that throws.
     */
    lateinit var binding: ActivityHome2Binding

    @JvmField
    var pendingIndex = 0

    /**
     * Back-press counter, reset by onExitFadeStarted.
     */
    var backPressCount = 0
    /**
     * Built in onCreate from the app DataStore. migrateMyPacks writes the migrated flag through
     * it, onCreate reads and clears the first-start flag, and getDefaultLangIndex returns 0 while
     * it is still unset.
     */
    lateinit var setting: StickersPreferencesRepository
    private val emotionsListViewModel: EmotionsListViewModel by viewModels()

    /**
     * Both collectors discard every value; they keep the two view models' flows collected while
     * the activity is at least started. The view models are only read inside these coroutines,
     * which cannot run before the activity is started, so the viewModels delegates are not
     * resolved during construction.
     */
    init {
        lifecycleScope.launchWhenStarted {
            emotionsListViewModel.uiEvents.collect { }
        }
        lifecycleScope.launchWhenStarted {
            nexusStickers.uiState.collect { }
        }
    }

    /**
     * Read from the system-wide resources when the activity is constructed, so it is the device
     * locale, not a locale the app applies to its own resources; getDefaultLangIndex maps it to
     * index 0.
     */
    @JvmField
    val localDefault: Locale = android.content.res.Resources.getSystem().configuration.locale
    lateinit var consentInformation: ConsentInformation
    /**
     * Separate from lifecycleScope; with no dispatcher given, its coroutines run on
     * Dispatchers.Default. onCreate runs the first-start setup and the network check in it.
     */
    @JvmField
    val scope = CoroutineScope(
        Job()
    )
    /**
     * Created on first access; migrateMyPacks, the legacy import methods and
     * fetchStickersCollections all go through its DAO.
     */
    val db by lazy {
        StickersAppDatabase.getInstance(this)
    }
    /**
     * Wraps the same DAO as db in a StickerDaoAdapter, so reading it forces db to open.
     */
    val cacheManager by lazy {
        db.getDao().let {
            StickerDaoAdapter(it)
        }
    }

    /**
     * Singleton fetched at construction; onCreate sets its fetch settings and defaults before
     * calling fetchAndActivate.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * showRatingDialog adds the five star buttons of the dialog it builds.
     */
    val ratingExtraButtons = ArrayList<ImageView>()

    companion object {
        const val initialIndex: Int = 0
    }
    val themeViewModel: ThemeViewModel by viewModels()

    private val nexusStickers by viewModels<StickerViewModel2>()
    /**
     * Guards initAds: getAndSet flips it only once, so the ad SDK setup runs at most once per
     * activity instance, and a setup that failed is not tried again.
     */
    private val adsInitialized = AtomicBoolean(false)

    @JvmField
    var mAdView: AdView? = null

    /**
     * Registers the channel with id "Items" on API 26 and above and does nothing on older
     * versions. The description string is passed as the channel's user-visible name and then set
     * again as its description. onCreate calls this from a Dispatchers.IO coroutine with the
     * application context.
     */
    fun createNotificationChannel2(context: Context) {
        if (Build.VERSION.SDK_INT >= 26) {
            val description = context.getString(R.string.channel_description)

            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel = NotificationChannel("Items", description, importance).apply {
                this.description = description
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Starts the pack migration, then the packs-list fetch (which sets "UPDATE_PACKS_LIST" two days
     * ahead), unless the stored "UPDATE_PACKS_LIST" time is at least a minute in the future. With no stored value the default is now, so diff is 0 and it runs. The division
     * truncates toward zero: 90 s ahead gives minutes = 1 and skips, while 30 s ahead gives 0 and
     * runs.
     */
    fun refreshPacksIfStale() {
        val calendar = Calendar.getInstance()
        val current = Calendar.getInstance().timeInMillis
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val lastUpdated = prefs.getLong("UPDATE_PACKS_LIST", calendar.timeInMillis)
        val diff = lastUpdated - current
        val hours = diff / 3600000
        val seconds = diff / 1000
        val minutes = seconds / 60
        if (minutes <= 0) {
            // The launch uses lifecycleScope's main dispatcher even though onCreate calls this
            // from scope, so the work is cancelled when the activity is destroyed. migrateMyPacks
            // finishes before getPacksList starts because both run in sequence in this one
            // coroutine.
            lifecycleScope.launch {
                migrateMyPacks()
                getPacksList()
            }
        }
    }

    fun initAds() {
        // The test device ids are registered with both ad SDKs, and the request configuration is
        // set before MobileAds.initialize, so it already applies to the first ad requests.
        // BannerAdInitListener gets this activity for the initialization callback. Any Throwable
        // is swallowed, and the flag stays true.
        if (!adsInitialized.getAndSet(true)) {
            try {
                // Set up test device and mobile ads configuration
                val testDeviceIds = ArrayList<String>()
                testDeviceIds.clear()
                testDeviceIds.addAll(listOf("69A189F96139FDCDE1D8E3E806AD15D7", "7D85921C27A682795B8CFD84188AB4B0", "58DC48A4518509EADEB8903103FCDC28", "339F6E7CCA009EE534B39AB1F2B7BDFF"))
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                AdSettings.addTestDevice("93a0cba1-63ba-4615-8cab-2853677828d3")
                AdSettings.addTestDevice("a6893647-637f-4cb1-9a56-68ff2a08b411")
                MobileAds.setRequestConfiguration(requestConfiguration)

                MobileAds.initialize(applicationContext, BannerAdInitListener(this))
            } catch (t: Throwable) {
            }
        }
    }


    /**
     * Copies legacy favourite and '-'-owned packs and favourite stickers into Room and deletes old
     * database files. It then rebuilds each asset pack's rows from the sticker files that actually
     * hold data.
     */
    suspend fun migrateMyPacks() {
        // runCatching stops at the first exception from the three legacy steps. In that case the
        // pack loop and the finally below are skipped, so the migrated flag stays unset. Otherwise
        // the finally marks the migration done even when the pack loop throws part way.
        runCatching {
            loadStickerPacksFromDb()
            importStickersFav()
            deleteOldDatabases()
            try {
                for (pack in StickerPackLoader.fetchStickerPacks(this@HomeActivity)) {
                    // '-' is the same owner value that loadStickerPacksFromDb selects from the
                    // legacy table.
                    pack.publisherOwner = "-"
                    pack.trayImageUrl = StickerPackLoader.getStickerUri(
                        pack.identifier, "tray.webp"
                    ).toString()
                    try {
                        // An empty tray asset is restored on the IO dispatcher and the pack is
                        // kept. A read that throws instead logs the failure and skips the whole
                        // pack through continue below.
                        if (StickerPackLoader.fetchStickerAsset(pack.identifier, "tray.webp", contentResolver).isEmpty()) {
                            withContext(Dispatchers.IO) {
                                PacksManager.restoreTrayImage(pack, this@HomeActivity)
                            }
                        }
                    } catch (e: Exception) {
                        try {
                            FirebaseCrashlytics.getInstance().log("migrateMyPacks")
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        // PercentUtils.log only runs when the identifier is non-null.
                        pack.identifier?.let { PercentUtils.log("migrateMyPacks", it) }
                        try {
                            FirebaseCrashlytics.getInstance().log("migrateMyPacks")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        withContext(Dispatchers.IO) {
                        }
                        continue
                    }
                    val previewImages = ArrayList<String>()
                    val stickers = ArrayList<Sticker>()
                    pack.isDownloaded = true
                    pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=sticker.ly"
                    for (sticker in pack.stickers) {
                        // These two placeholder file names are handed to PacksManager and left out
                        // of stickers, so they never count toward stickersCount.
                        if (sticker.fileName == "dumm_2.webp" || sticker.fileName == "dumm_3.webp") {
                            PacksManager.processPlaceholderSticker(applicationContext, pack.identifier, sticker.fileName)
                            continue
                        }
                        sticker.fileUri = StickerPackLoader.getStickerUri(pack.identifier, sticker.fileName).toString()
                        // runCatching keeps a failing restore from ending the pack loop. A sticker
                        // whose asset is empty or unreadable is restored but is not added in this
                        // pass.
                        runCatching {
                            sticker.packName = pack.name
                            sticker.packId = pack.identifier
                            sticker.animated = pack.isAnimated
                            try {
                                if (StickerPackLoader.fetchStickerAsset(pack.identifier, sticker.fileName, contentResolver).isNotEmpty()) {
                                    stickers.add(sticker)
                                    // Only the first five stickers with data become preview
                                    // images: with eight good stickers, previewImages holds five
                                    // URIs while stickersCount is 8.
                                    if (previewImages.size < 5) {
                                        previewImages.add(sticker.fileUri)
                                    }
                                } else {
                                    withContext(Dispatchers.IO) {
                                        PacksManager.restoreStickerFile(pack, sticker, this@HomeActivity)
                                    }
                                }
                            } catch (e: Exception) {
                                withContext(Dispatchers.IO) {
                                    PacksManager.restoreStickerFile(pack, sticker, this@HomeActivity)
                                }
                            }
                        }
                    }
                    pack.previewImages = previewImages
                    pack.stickers = stickers
                    pack.isDownloaded = true
                    pack.stickersCount = stickers.size.toLong()
                    pack.shareUrl = pack.androidPlayStoreLink
                    // The pack row is written first. Its old sticker rows are then deleted before
                    // the new list is inserted, so running the migration again replaces a pack's
                    // stickers rather than adding a second copy of each.
                    if (pack.stickersCount > 0) {
                        db.getDao().insertStickerPacks(listOf(pack))
                        db.getDao().deleteStickersByPackId(pack.identifier)
                        db.getDao().insertStickers(stickers)
                    } else {
                        withContext(Dispatchers.IO) {
                            PacksManager.removeEmptyPack(pack, this@HomeActivity)
                        }
                    }
                }
            } catch (ex: Exception) {
            } finally {
                setting.updateMigrated(true)
            }
        }
    }

    /**
     * Replaces the stored sticker collections with the server list and records decVer. A failed
     * HTTP status or a null body changes nothing, and any exception is swallowed.
     */
    suspend fun fetchStickersCollections(decVer: Int) {
        try {
            val service = DecDataApiService.create("https://packs.example/")
            val response = service.getStickersCollections()

            if (response.isSuccessful) {
                response.body()?.let { footerResponse ->
                    try {
                        // The table is cleared before the items are mapped and inserted, and every
                        // row gets the current time as its Date.
                        db.getDao().clearCollections()
                        val itemList = listOf<StickersCollection>().toMutableList()
                        footerResponse.items.forEach {
                            itemList.add(
                                StickersCollection(
                                    it.stype,
                                    it.activeType,
                                    it.stickerType,
                                    it.itemPerRow,
                                    it.startVersion,
                                    it.sorder,
                                    it.orderInTab,
                                    it.count,
                                    it.defaultScale,
                                    it.showInTab,
                                    it.isDownloaded,
                                    it.isLocked,
                                    it.unlockDate,
                                    it.iconURL,
                                    it.packageID,
                                    it.unlockIconUrl,
                                    it.packageURL,
                                    it.headImageURL,
                                    it.headImageSize,
                                    it.titleColor,
                                    it.packageSize,
                                    it.title,
                                    it.sampleImages,
                                    it.sampleImageSizes,
                                    it.items,
                                    it.rootUrl,
                                    Date(),
                                )
                            )
                        }
                        db.getDao().insertCollections(itemList)
                        // decVer is saved only after insertCollections returns, so a failed insert
                        // keeps the previously stored version.
                        AppHelper.setIntPref(this@HomeActivity, "decVer", decVer)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns 0 while setting is unset. Otherwise the stored locale code is compared against each
     * candidate in order and the first match wins. A code equal to both the device language and
     * firstLocale's gives 0, not 1; one matching only thirdLocale gives 3; an unknown code also
     * gives 0.
     */
    suspend fun getDefaultLangIndex(): Int {
        if (!::setting.isInitialized) return 0
        val local = setting.fetchInitialPreferences().local
        return when (local) {
            localDefault.language -> 0
            LanguageLocales.firstLocale.language -> 1
            LanguageLocales.secondLocale.language -> 2
            LanguageLocales.thirdLocale.language -> 3
            LanguageLocales.fourthLocale.language -> 4
            LanguageLocales.fifthLocale.language -> 5
            LanguageLocales.sixthLocale.language -> 6
            LanguageLocales.seventhLocale.language -> 7
            LanguageLocales.eighthLocale.language -> 8
            LanguageLocales.ninthLocale.language -> 9
            LanguageLocales.tenthLocale.language -> 10
            LanguageLocales.eleventhLocale.language -> 11
            LanguageLocales.twelfthLocale.language -> 12
            LanguageLocales.thirteenthLocale.language -> 13
            LanguageLocales.fourteenthLocale.language -> 14
            LanguageLocales.fifteenthLocale.language -> 15
            LanguageLocales.sixteenthLocale.language -> 16
            LanguageLocales.seventeenthLocale.language -> 17
            LanguageLocales.eighteenthLocale.language -> 18
            LanguageLocales.nineteenthLocale.language -> 19
            LanguageLocales.twentiethLocale.language -> 20
            LanguageLocales.twentyFirstLocale.language -> 21
            else -> 0
        }
    }

    /**
     * Reads the current intent, so onNewIntent must call setIntent first. With both "action" and
     * "link" extras, the link opens only when the action extra is ACTION_VIEW, and the activity
     * finishes either way. Otherwise an intent whose action is the literal "action.SEND" navigates
     * to the crop screen. It passes the data URI, Actions.NEW_FROM_EXTERNAL and a null pack, or no
     * arguments when the intent has no data.
     */
    private fun handleIncomingIntent() {
        if (intent.hasExtra("action") && intent.hasExtra("link")) {
            val intentAction = intent.getStringExtra("action")
            if (intentAction == Intent.ACTION_VIEW) {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(intent.getStringExtra("link"))
                })
            }
            finish()
        } else if ("action.SEND" == intent?.action) {
            // share intent from another app
            val data = intent.data?.let { uri ->
                ShareRequest(uri, Actions.NEW_FROM_EXTERNAL, pack = null)
            }
            val navController = NavHostLookup.findNavController(this)
            val bundle = if (data != null) {
                Bundle().apply {
                    putParcelable("imageUri", data.uri)
                    putSerializable("action", data.action)
                    putSerializable("pack", data.pack)
                }
            } else {
                null
            }
            navController.navigate(R.id.action_global_cropFragment, bundle)
        }
    }

    /**
     * Copies legacy StickerPack rows that are favourites or have publisherOwner '-' into Room with
     * a single insertStickerPacks call. The selection argument "1" binds only the isFavorite
     * placeholder. Columns are looked up by name, so the projection order does not matter. Fields
     * the legacy table lacks get fixed values such as empty strings, false, 0L and the current
     * Date.
     */
    private suspend fun loadStickerPacksFromDb() {
        val dbHelper = StickerDbHelper(
            applicationContext
        )
        val readableDatabase = dbHelper.readableDatabase

        val cursor: Cursor = readableDatabase.query(
            "StickerPack",
            arrayOf(
                "identifier",
                "name",
                "publisher",
                "imageDataVersion",
                "publisherOwner",
                "trayImageFile",
                "isDownloaded",
                "isFavorite",
                "isAnimated",
                "listId",
                "stickersCount",
                "packUrl",
                "shareUrl",
                "tags",
                "telegramScheme",
                "androidPlayStoreLink",
                "privacyPolicyWebsite",
                "licenseAgreementWebsite",
                "publisherWebsite",
                "downloads",
                "previewImages",
                "trayImageUrl",
                "resourceUrl"
            ),
            "isFavorite = ? or publisherOwner = '-'", arrayOf("1"), null, null, null
        )

        val loadedPacks: MutableList<StickerPack> = mutableListOf()
        val gson = Gson()
        // previewImages and tags are stored as JSON string arrays; the TypeToken keeps the
        // List<String> element type for Gson.
        val type = object : TypeToken<List<String>>() {}.type

        while (cursor.moveToNext()) {
            val identifier = cursor.getString(cursor.getColumnIndexOrThrow("identifier"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val publisher = cursor.getString(cursor.getColumnIndexOrThrow("publisher"))
            val imageDataVersion = cursor.getString(cursor.getColumnIndexOrThrow("imageDataVersion"))
            val trayImageFile = cursor.getString(cursor.getColumnIndexOrThrow("trayImageFile"))
            val isAnimated = cursor.getInt(cursor.getColumnIndexOrThrow("isAnimated"))
            val isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("isFavorite"))
            val isDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow("isDownloaded"))
            val listId = cursor.getString(cursor.getColumnIndexOrThrow("listId"))
            val stickersCount = cursor.getInt(cursor.getColumnIndexOrThrow("stickersCount"))
            val packUrl = cursor.getString(cursor.getColumnIndexOrThrow("packUrl"))
            val shareUrl = cursor.getString(cursor.getColumnIndexOrThrow("shareUrl"))
            val tags = cursor.getString(cursor.getColumnIndexOrThrow("tags"))
            val telegramScheme = cursor.getString(cursor.getColumnIndexOrThrow("telegramScheme"))
            val androidPlayStoreLink = cursor.getString(cursor.getColumnIndexOrThrow("androidPlayStoreLink"))
            val privacyPolicyWebsite = cursor.getString(cursor.getColumnIndexOrThrow("privacyPolicyWebsite"))
            val licenseAgreementWebsite = cursor.getString(cursor.getColumnIndexOrThrow("licenseAgreementWebsite"))
            val publisherWebsite = cursor.getString(cursor.getColumnIndexOrThrow("publisherWebsite"))
            val publisherOwner = cursor.getString(cursor.getColumnIndexOrThrow("publisherOwner"))
            val downloads = cursor.getInt(cursor.getColumnIndexOrThrow("downloads"))
            val trayImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("trayImageUrl"))
            val resourceUrl = cursor.getString(cursor.getColumnIndexOrThrow("resourceUrl"))
            val previewImages: List<String> =
                gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("previewImages")), type)
            val tagList: List<String> = gson.fromJson(tags, type)

            loadedPacks.add(
                StickerPack(
                    identifier,
                    name,
                    publisher,
                    "",
                    publisherWebsite,
                    privacyPolicyWebsite,
                    licenseAgreementWebsite,
                    imageDataVersion,
                    false,
                    publisherOwner,
                    trayImageFile,
                    androidPlayStoreLink,
                    "",
                    false,
                    isAnimated == 1,
                    isFavorite == 1,
                    listId,
                    downloads.toLong(),
                    stickersCount.toLong(),
                    0L,
                    Date(),
                    Date(),
                    tagList,
                    previewImages,
                    packUrl,
                    shareUrl,
                    telegramScheme,
                    isDownloaded == 1,
                    false,
                    trayImageUrl,
                    resourceUrl,
                )
            )
        }
        // Both are closed before the Room insert, so the legacy database is not held open during
        // it.
        cursor.close()
        readableDatabase.close()
        db.getDao().insertStickerPacks(loadedPacks)
    }

    /**
     * Imports favourite stickers from the legacy Sticker table. A sticker missing from Room is
     * inserted; an existing one is updated through updateStickerDetails with true and the current
     * time. Each sticker has its own try, so one failure does not stop the rest.
     */
    private suspend fun importStickersFav() {
        val readableDatabase = StickerDbHelper(applicationContext).readableDatabase
        val cursor: Cursor = readableDatabase.query(
            "Sticker",
            arrayOf("fileName", "packName", "packId", "fileUri", "animated", "emojis"),
            "isFavorite = ?", arrayOf("1"), null, null, null
        )
        val favoriteStickers = ArrayList<Sticker>()
        while (cursor.moveToNext()) {
            val fileName = cursor.getString(cursor.getColumnIndexOrThrow("fileName"))
            val packName = cursor.getString(cursor.getColumnIndexOrThrow("packName"))
            val packId = cursor.getString(cursor.getColumnIndexOrThrow("packId"))
            val fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileUri"))
            val animated = cursor.getInt(cursor.getColumnIndexOrThrow("animated"))
            // The file name loses every occurrence of packId followed by an underscore. For
            // example, packId "p7" and fileName "p7_03.webp" give "03.webp", which is the name
            // used for the Room lookup below.
            favoriteStickers.add(
                Sticker(
                    0,
                    fileName.replace(packId + "_", ""),
                    packName,
                    packId,
                    fileUri,
                    0L,
                    0L,
                    animated == 1,
                    Date(),
                    true,
                    emptyList()
                )
            )
        }
        cursor.close()
        readableDatabase.close()
        for (sticker in favoriteStickers) {
            try {
                val existing = db.getDao().getSticker(sticker.packId, sticker.fileName)
                if (existing == null) {
                    try {
                        db.getDao().insertStickers(listOf(sticker))
                    } catch (_: Exception) {
                    }
                } else {
                    try {
                        db.getDao().updateStickerDetails(true, sticker.packId, sticker.fileName, Date())
                    } catch (_: Exception) {
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Removes the legacy database files by name. For a name with no file, deleteDatabase just
     * returns false, so repeated migrations change nothing further.
     */
    private fun deleteOldDatabases() {
        deleteDatabase("stk-db16")
        deleteDatabase("stk-db15")
        deleteDatabase("stk-db_22-1")
        deleteDatabase("stk-db_2-1")
        deleteDatabase("stk-db_3-1")
        deleteDatabase("stk-db-1")
        deleteDatabase("stk-db17")
        deleteDatabase("stkdb2")
    }


    /**
     * Shows the guide only while its preference flag is false; this method reads
     * "vIsAddToWhatsAppGuideShown" but does not set it. The guide points at the view with id
     * searchByEmotionsFragment in the bound layout and is dismissed by tapping that view.
     * WhatsAppGuideListener receives this activity.
     */
    fun showAddToWhatsAppGuide() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val bReloadPacks = prefs.getBoolean("vIsAddToWhatsAppGuideShown", false)
        if (bReloadPacks) return
        val target = binding.root.findViewById<View>(R.id.searchByEmotionsFragment)
        // Create the guide view
        val guideView = GuideView.Builder(this)
            .setTitle(getString(R.string.guide_add_to_whatsapp_title_1))
            .setContentText(getString(R.string.guide_add_to_whatsapp_text_1))
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.targetView)
            .setTargetView(target)
            .setContentTextSize(16)
            .setPointerType(PointerType.arrow)
            .setTitleTextSize(18)
            .setGuideListener(WhatsAppGuideListener(this))
            .build()

        // Show the guide
        guideView.show()
    }

    /**
     * Builds the message dialog. ConfirmClickListener gets the input field, 0 and this activity,
     * and the cancel button uses CancelClickListener.
     */
    fun showFeedbackDialog() {
        // Create a layout inflater
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Create an alert dialog builder
        val builder = MaterialAlertDialogBuilder(this, R.style.App_MaterialAlertDialog)

        // Inflate the feedback dialog layout
        val view: ConstraintLayout =
            layoutInflater.inflate(R.layout.feedback_dialog, null) as ConstraintLayout

        // Find the input edit text
        val editText: TextInputEditText = view.findViewById(R.id.input)

        // Set the custom view to the dialog
        builder.setView(view)

        // Set the title of the dialog
        builder.setIcon(R.drawable.baseline_email_24)

        builder.setTitle(R.string.send_a_message)


        // Set the positive button listener
        builder.setPositiveButton(R.string.dialog_send,
            ConfirmClickListener(
                editText,
                0,
                this
            )
        )

        // Set the negative button listener
        builder.setNegativeButton(
            R.string.cancel,
            CancelClickListener()
        )
        // Create and show the dialog
        val dialog = builder.create()
        // Focus is requested right after show, once the input is in a displayed window.
        dialog.show()

        // Request focus on the edit text
        editText.requestFocus()
    }
    /**
     * Inflated from R.animator.emo_show on first access and cached for the activity's lifetime.
     */
    private val animator by lazy {
        val animatorSet =
            AnimatorInflater.loadAnimator(this, R.animator.emo_show) as AnimatorSet
        animatorSet
    }

    /**
     * Builds the rating dialog. Each star gets its own RatingClickListener built from the same
     * rate button, icon and title, and the rate button gets RateAppClickListener together with the
     * dialog.
     */
    fun showRatingDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.App_MaterialAlertDialog)

        // Inflate the layout for the dialog
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_rating, null)
        val rate1 = dialogView.findViewById<ImageView>(R.id.rate1_btn)
        val rate2 = dialogView.findViewById<ImageView>(R.id.rate2_btn)
        val rate3 = dialogView.findViewById<ImageView>(R.id.rate3_btn)
        val rate4 = dialogView.findViewById<ImageView>(R.id.rate4_btn)
        val rate5 = dialogView.findViewById<ImageView>(R.id.rate5_btn)
        val rateTextView = dialogView.findViewById<TextView>(R.id.rate_title)
        val rateTextView5 = dialogView.findViewById<TextView>(R.id.rate_message)
        val rateBtn = dialogView.findViewById<LinearLayout>(R.id.rate_btn)
        val itemIconMain = dialogView.findViewById<ImageView>(R.id.item_icon_main)
        try {
            val spannable = Spannable.Factory.getInstance()
                .newSpannable(getString(R.string.rate_us_5))
            // If the highlight text is not inside rate_us_5, indexOf gives -1, setSpan throws, and
            // the catch shows the plain string. With message "Rate us 5 stars" and highlight "5
            // stars", start is 8 and end is 15.
            val start = getString(R.string.rate_us_5).indexOf(getString(R.string.rate_5_highlight))
            val end = start + getString(R.string.rate_5_highlight).length

            val color = ContextCompat.getColor(applicationContext, R.color.c20)
            spannable.setSpan(
                ForegroundColorSpan(color),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rateTextView5.text = spannable
        } catch (_: Exception) {
            rateTextView5.setText(R.string.rate_us_5)
        }

        // Each star view carries its value, 1 to 5, as its tag.
        rate1.tag = 1
        rate2.tag = 2
        rate3.tag = 3
        rate4.tag = 4
        rate5.tag = 5
        ratingExtraButtons.add(rate1)
        ratingExtraButtons.add(rate2)
        ratingExtraButtons.add(rate3)
        ratingExtraButtons.add(rate4)
        ratingExtraButtons.add(rate5)
        ratingExtraButtons.forEach { imageView ->
            imageView.setOnClickListener(
                RatingClickListener(
                    this,
                    rateBtn,
                    itemIconMain,
                    rateTextView
                )
            )
        }

        // Set the view of the dialog
        builder.setView(dialogView)

        // Create and show the dialog
        val dialog = builder.create()
        dialog.show()
        // The dismiss listener is attached after show and receives this activity.
        dialog.setOnDismissListener(
            HomeDismissListener(this)
        )

        // Perform action when the rating button is clicked
        rateBtn.setOnClickListener(
            RateAppClickListener(dialog, this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must come before super.onCreate for the splash screen API to take
        // over the starting window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityHome2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        AppHelper.checkAppIdentity(this)

        val viewModel = emotionsListViewModel
        val authState = viewModel.authState
        try {
            // authState goes to Loading first. An existing user goes straight to onUserSignedIn.
            // Otherwise anonymous sign-in reports to AuthCompleteListener, which is bound to this
            // activity's lifecycle, and failures go to AuthFailureListener. A synchronous
            // exception sets Error with its message, or with the exception text when it has no
            // message.
            authState.value = EmotionsListViewModel.AuthState.Loading
            val auth = FirebaseAuth.getInstance()
            if (auth.currentUser == null) {
                auth.signInAnonymously()
                    .addOnCompleteListener(this, AuthCompleteListener(viewModel))
                    .addOnFailureListener(
                        AuthFailureListener(
                            viewModel
                        )
                    )
            } else {
                viewModel.onUserSignedIn()
            }

        } catch (e: Exception) {
            authState.value = EmotionsListViewModel.AuthState.Error(e.message ?: e.toString())
        }
        // setting must be assigned before scope.launch below, which reads it.
        setting = StickersPreferencesRepository(AppHelper.getDataStore(this))
        val appContext = applicationContext
        if (appContext != null) {
            // Channel creation runs off the main thread, using the application context.
            lifecycleScope.launch(Dispatchers.IO) {
                createNotificationChannel2(appContext)
            }
        }

        try {
            // The Tenor keys come from default shared preferences, with an empty-string default.
            TenorConfig.apiKey = PreferenceManager.getDefaultSharedPreferences(this).getString("tenorApiKey", "").toString()
            TenorConfig.clientKey = PreferenceManager.getDefaultSharedPreferences(this).getString("clientKey", "").toString()
        } catch (ex: Exception) {
        }
        // 72000 seconds is 20 hours, used for both the minimum fetch interval and the fetch
        // timeout.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(72000L)
            .setFetchTimeoutInSeconds(72000L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults apply until fetchAndActivate succeeds: decVer 0, automatic cropping on, a
        // three-entry emoji JSON array and a storage bucket path.
        val firebaseDefaultMap: MutableMap<String, Any> = HashMap()
        firebaseDefaultMap["storage_bucket"] = "gs://sticker-app.example"
        firebaseDefaultMap["auto_crop_enabled"] = true
        val emojiArray = JSONArray()
        emojiArray.put("\u2764\ufe0f")
        emojiArray.put("\ud83d\ude42")
        emojiArray.put("\ud83d\ude14")
        firebaseDefaultMap["emojis"] = emojiArray
        firebaseDefaultMap["decVer"] = 0
        remoteConfig.setDefaultsAsync(firebaseDefaultMap)

        // UpdateCompleteListener receives this activity; failures go to LogFailureListener.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(UpdateCompleteListener(this))
            .addOnFailureListener(LogFailureListener())
        // Built for debugging only; not passed to the request parameters
        ConsentDebugSettings.Builder(this)
            .addTestDeviceHashedId("8D23AFB31FD8F6D9FBFBB251FD735122")
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .build()
        val consentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation =
            UserMessagingPlatform.getConsentInformation(this)
        // Kept in the field as well as in the local.
        this.consentInformation = consentInformation
        consentInformation.requestConsentInfoUpdate(
            this,
            consentRequestParameters,
            HomeConsentInfoUpdateListener(this),
            RequestConsentListener()
        )
        // canRequestAds is read right after the update request is sent, so it reflects consent
        // already stored on the device. The adsInitialized flag stops a second initAds call from
        // repeating the setup.
        if (this.consentInformation.canRequestAds()) {
            lifecycleScope.launch {
                initAds()
            }
        }
        scope.launch {
            // The first start runs the one-time setup (SettingsInitJob), then marks itself done.
            if (setting.fetchInitialPreferences().firstTime) {
                SettingsInitJob(this@HomeActivity, applicationContext).run()
                // updateFirstTime(false) only runs after run returns, so an exception leaves
                // firstTime true and the setup repeats on the next start.
                setting.updateFirstTime(false)
            }
            setting.fetchInitialPreferences().migrated

            val connManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 23 and above read the active network's transports; older versions use the
            // network type. Only Wi-Fi or cellular trigger the refresh, so an Ethernet-only
            // connection, for example, skips it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities =
                    connManager.getNetworkCapabilities(connManager.activeNetwork)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ))
                ) {
                    try {
                        // The try only covers starting refreshPacksIfStale; the migration itself
                        // runs later in its own lifecycleScope coroutine.
                        refreshPacksIfStale()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val networkInfo = connManager.activeNetworkInfo
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                    try {
                        refreshPacksIfStale()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // The bottom navigation view follows the nav controller, and ScreenTrackingListener is
        // told of each destination change.
        val navController = NavHostLookup.findNavController(this)
        binding.navView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(ScreenTrackingListener(navController, this))
        binding.floatingActionButton.setOnClickListener(
            ViewClickHandler(
                this,
                0
            )
        )
        // Runs last, after navigation is set up, because the share case navigates.
        handleIncomingIntent()
    }


    /**
     * Sends at most one Firestore document per pack while its "user_<id>" preference is false.
     * Animated packs go to pack_v2_use and the others to pack_use, each document holding only the
     * pack id, and then the flag is set. A pack used twice writes once.
     */
    fun trackPackUse(stickerPack: StickerPack) {
        try {
            val k = AppHelper.getBooleanPref(
                this, "user_" + stickerPack.identifier,
                false
            )
            if (!k) {
                if (stickerPack.isAnimated) {
                    FirebaseFirestore.getInstance().collection("pack_v2_use").document()
                        .set(
                            hashMapOf<String, Any?>(
                                "id" to stickerPack.identifier,
                            )
                        )
                } else {
                    FirebaseFirestore.getInstance().collection("pack_use").document()
                        .set(
                            hashMapOf<String, Any?>(
                                "id" to stickerPack.identifier,
                            )
                        )
                }
            }
            // The flag is set right after set() is called, without waiting for the write, so a
            // write that fails later is not repeated.
            AppHelper.setBooleanPref(
                this, "user_" + stickerPack.identifier,
                true
            )
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    // The exit hint is fading out: the next back press counts as the first again.
    fun onExitFadeStarted() {
        backPressCount = 0
    }

    /**
     * Opens an email chooser. ACTION_SENDTO with a mailto: URI limits the targets to email apps.
     * The subject is formatted from the app name and 80. The body is the given text, then blank
     * lines, a dashed separator and the device info from AppHelper. Exceptions are only printed.
     */
    fun sendFeedbackEmail(name: String) {
        try {
            val appInfo = AppHelper.getDeviceInfo(applicationContext)

            val feedbackEmail = getString(R.string.feedback_email)
            val appName = "sticker.ly"
            val subject = getString(R.string.feedback_subject, appName, 80)

            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, "$name\n\n\n\n--------------------\n$appInfo")
            }

            startActivity(Intent.createChooser(intent, getString(R.string.send_via)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // This repeats onCreate's identity check on every resume.
        AppHelper.checkAppIdentity(this)

    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first because handleIncomingIntent reads intent.
        setIntent(intent)

        handleIncomingIntent()
    }

    override fun onDestroy() {
        // The ad view is released before super.onDestroy.
        mAdView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }
}
