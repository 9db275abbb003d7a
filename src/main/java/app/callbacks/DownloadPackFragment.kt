/*
 * Shows a non-cancellable dialog while a sticker pack is downloaded, and writes the pack's
 * contents.json file. When its view is created, the dialog requests an app-open ad if none is held
 * and logs a screen view to Firebase Analytics. It then launches downloadPackCoroutine2 on the IO
 * dispatcher in the view's lifecycle scope, and hands any exception to DownloadFailureListener2 on
 * the main thread. The scope and loader fields are cancelled in both onDestroyView and onDismiss,
 * so work still running in them stops when the dialog goes away.
 */
package app.callbacks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ads.AppOpenAdLoadCallback
import app.ads.AppOpenAdManager
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.storage.FileDownloadTask
import loader.StickerPackLoader
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.Icon
import sticker.ly.data.PackFile
import sticker.ly.data.StickerPack
import sticker.ly.data.StickerPacks
import sticker.ly.databinding.FragmentDownloadPackBinding

/**
 * pack is the pack being downloaded. The no-argument constructor below lets the framework recreate
 * the fragment, and in that case gives it an empty StickerPack.
 */
class DownloadPackFragment(@JvmField val pack: StickerPack) : DialogFragment() {
    @JvmField var binding: FragmentDownloadPackBinding? = null
    /**
     * An IO scope owned by this dialog. It is cancelled once the view is destroyed or the dialog
     * is dismissed.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Firebase Storage download task, if one has been set. On teardown it is cancelled only while
     * it is still in progress.
     */
    @JvmField var loader: FileDownloadTask? = null

    constructor() : this(StickerPack())

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun writeContentsJson(downloadPackFragment: DownloadPackFragment) {
            // Loads the pack's stickers through StickerPackLoader and stores them and their count
            // back on the pack. It then builds the contents.json description of the pack from
            // those fields.
            try {
                StickerPackLoader.loadStickers(
                    downloadPackFragment.requireContext(), downloadPackFragment.pack
                ).also { downloadPackFragment.pack.stickers = it }
                    .also { downloadPackFragment.pack.stickersCount = it.size.toLong() }
                    .let {
                        val packFile = PackFile().apply {
                            // The Play Store link is lowercased with Locale.US, so the result does
                            // not depend on the device locale. The iOS link is left empty.
                            android_play_store_link = downloadPackFragment.pack.androidPlayStoreLink.lowercase(
                                Locale.US
                            )
                            ios_app_store_link = ""
                        }
                        val packs = StickerPacks().apply {
                            identifier = downloadPackFragment.pack.identifier
                            name = downloadPackFragment.pack.name
                            publisher = downloadPackFragment.pack.publisher
                            tray_image_file = downloadPackFragment.pack.trayImageFile
                            avoid_cache = false
                            image_data_version =
                                downloadPackFragment.pack.imageDataVersion
                            animated_sticker_pack = downloadPackFragment.pack.isAnimated
                            // This later assignment is the one kept, so the written version is one
                            // above the pack's: "4" becomes "5". A non-numeric version throws
                            // NumberFormatException, which the outer catch prints.
                            image_data_version =
                                (downloadPackFragment.pack.imageDataVersion.toInt() + 1).toString()
                            // Each sticker becomes an Icon holding its file name and, when
                            // present, its emojis.
                            stickers = ArrayList<Icon>().apply {
                                downloadPackFragment.pack.stickers.forEach {
                                    Icon().apply {
                                        image_file = it.fileName
                                        if (it.emojis != null) {
                                            emojis.addAll(it.emojis)
                                        }
                                    }.also(this::add)
                                }
                            }
                        }
                        // The file holds a list with exactly this one pack.
                        packFile.sticker_packs = ArrayList<StickerPacks?>().apply {
                            add(packs)
                        }
                        val json = Gson().toJson(packFile, PackFile::class.java)
                        val stickers = packs.stickers
                        // The file is written only when the pack has at least one sticker. For an
                        // empty pack nothing is written.
                        if (stickers != null && stickers.size != 0) {
                            try {
                                // The target path is
                                // filesDir/stickerpacks/identifier/contents.json. mkdirs creates
                                // any missing folders, and FileWriter overwrites an existing file.
                                StringBuilder().append(downloadPackFragment.context?.filesDir)
                                    .append("/stickerpacks/").append(downloadPackFragment.pack.identifier)
                                    .append("/").let {
                                        File(it.toString()).let {
                                            it.mkdirs()
                                            FileWriter(File(it, "contents.json")).let {
                                                it.write(json)
                                                it.close()
                                            }
                                        }
                                    }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_download_pack, container, false).let {
            binding = FragmentDownloadPackBinding.bind(it)
            // With isCancelable false, back presses and outside taps do not close the dialog; it
            // closes through dismiss.
            isCancelable = false
            binding!!.root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isActive check leaves a scope that was already cancelled, for example by onDismiss,
        // as it is.
        if (scope.isActive) {
            scope.cancel()
        }

        // cancel the download while it is still in progress
        loader?.also {
            // Still queued or running (not paused, failed, done or cancelled): cancel it.
            val value = it.isInProgress
            if (value) {
                it.cancel()
            }
        }
    }

    override fun onPause() {
        try {
            // Crashlytics logging is wrapped so that a failure there cannot stop the pause.
            FirebaseCrashlytics.getInstance().log("onPause")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        super.onPause()
        // Any pause, such as the app going to the background, dismisses the dialog. Through
        // onDismiss, this cancels the scope and any unfinished download.
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after the dialog's window exists. It sets a custom background and
        // removes the dimming behind the dialog.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.also {
            AdRequest.Builder().build().let { request ->
                try {
                    // An app-open ad is requested only when AppOpenAdManager holds none, and
                    // AppOpenAdLoadCallback receives the result.
                    if (AppOpenAdManager.ad == null) {
                        AppOpenAd.load(it, it.getString(R.string.inst_admob_id), request, AppOpenAdLoadCallback(it))
                    }
                } catch (e: Exception) {
                }
            }
        }
        try {
            activity?.let {
                try {
                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, "DownloadPackFragment")
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DownloadPackFragment")
                    }
                    // Logs a screen_view event that names this dialog as both the screen name and
                    // the screen class.
                    FirebaseAnalytics.getInstance(it).logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        ParametersBuilder().apply {
                            param(FirebaseAnalytics.Param.SCREEN_NAME, "DownloadPackFragment")
                            param(FirebaseAnalytics.Param.SCREEN_CLASS, "DownloadPackFragment")
                        }.bundle
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            context?.let {
                // The view lifecycle scope cancels this coroutine when the view is destroyed,
                // independently of the fragment's own scope field.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        downloadPackCoroutine2(it, this@DownloadPackFragment)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Errors are reported to DownloadFailureListener2 on the main dispatcher
                        // rather than on the IO thread.
                        withContext(Dispatchers.Main) { DownloadFailureListener2(this@DownloadPackFragment).onFailure(e) }
                    }
                }
            }
        } catch (exception: Exception) {

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (this.scope.isActive) {
            this.scope.cancel()
        }
        // Repeats the teardown from onDestroyView, so it also runs when the dialog is dismissed.
        // super.onDismiss runs last.
        this.loader?.also {
            if (it.isInProgress) {
                it.cancel()
            }
        }.also {
            super.onDismiss(dialog)
        }
    }
}
