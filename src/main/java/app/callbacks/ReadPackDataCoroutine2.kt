/*
 * Loads pack details from the network and shows them in PackDetailsFragment.
 * ReadPackDataCoroutine2 runs FetchPackInfoCoroutine on the IO dispatcher, then switches to Main.
 * It then calls ApplyPackInfoCoroutine when a result arrived, or ShowPackErrorCoroutine when the
 * fetch returned null. The fetch turns every failure into null after logging it to Crashlytics.
 * The apply step then branches again on the status field inside the body.
 */
package app.callbacks

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.data.BlankModel
import sticker.ly.frg.PackDetailsFragment
import sticker.ly.net.PackInfoRequest
import sticker.ly.net.PackInfoResult
import sticker.ly.net.StickerInfo
import sticker.ly.net.StickersApiService
import app.util2.AppHelper

class ReadPackDataCoroutine2(private val fragment: PackDetailsFragment, private val token: String) {

    suspend operator fun invoke() {
        val packInfo = withContext(Dispatchers.IO) {
            FetchPackInfoCoroutine(fragment, token).invoke()
        }

        // Null covers every fetch failure: an exception, a null response, a non-success HTTP code
        // or an empty body.
        if (packInfo != null) {
            withContext(Dispatchers.Main) {
                ApplyPackInfoCoroutine(packInfo, fragment).run()
            }
        } else {
            try {
                withContext(Dispatchers.Main) {
                    ShowPackErrorCoroutine(fragment).run()
                }
            } catch (e: Exception) {
            }
        }
    }


}

class FetchPackInfoCoroutine(private val fragment: PackDetailsFragment, private val token: String) {

    suspend operator fun invoke(): PackInfoResult? {
        // runCatching catches every exception thrown below, including the ones thrown on purpose,
        // so the method never throws.
        val result = runCatching {
            val request = PackInfoRequest(fragment.args.value.pack.identifier, "packs.example", token)
            fragment.context?.let { AppHelper.checkAppIdentity(it) }
            val language = fragment.resources.configuration.locale.language
            val service = StickersApiService.create(language, fragment.requireContext())
            val response = service.packInfo(request) ?: throw Exception("Err")
            // A non-success HTTP reply becomes an exception carrying its code and message, so it
            // is logged like any other error.
            if (!response.isSuccessful) {
                val raw = response.raw()
                throw Exception("Response code ${raw.code}: Message: ${raw.message}")
            }
            response.body() ?: throw Exception("Err")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // If logging to Crashlytics fails, the stack trace is printed instead and null is
            // still returned.
            try {
                FirebaseCrashlytics.getInstance().log("readPackData")
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
        return result.getOrNull()
    }
}

class ApplyPackInfoCoroutine(private val packInfo: PackInfoResult, private val fragment: PackDetailsFragment) {

    fun run() {
        try {
            // This status comes from the response body and is checked separately from the HTTP
            // code. Any value other than 200 shows the try-again panel and disables the favourite
            // item.
            if (packInfo.status != 200) {
                packInfo.message
                fragment.binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
                fragment.binding!!.tryAgainPanel.visibility = View.VISIBLE
                fragment.favMenuItem.isEnabled = false
                return
            }
            fragment.args.value.pack.androidPlayStoreLink
            fragment.args.value.pack.androidPlayStoreLink =
                "https://play.google.com/store/apps/details?id=" + packInfo.result.androidPlayStoreLink
            // Sticker urls are built from the pack's resource prefix
            val stickers = packInfo.result.stickers.map {
                StickerInfo(
                    it.sid,
                    it.fileName,
                    packInfo.result.resourceUrlPrefix + it.fileName,
                    it.viewCount,
                    it.animated
                )
            }
            // The stickers come first and one BlankModel goes last, so 3 stickers produce a list
            // of 4 items.
            val items = ArrayList<sticker.ly.data.RecyclerItem>()
            items.addAll(stickers)
            items.add(BlankModel())
            fragment.stickersAdapter.submitList(items)
            // The list is submitted even when the view binding is gone; only the view updates
            // depend on it.
            if (fragment.binding != null) {
                fragment.favMenuItem.isEnabled = true
                fragment.binding!!.addToWhatsappButton2.isEnabled = true
                fragment.binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
                fragment.binding!!.packDetailsRecyclerview.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }
}

class ShowPackErrorCoroutine(private val fragment: PackDetailsFragment) {

    fun run() {
        // The panel is shown only while the fragment is attached and still holds a binding.
        if (fragment.isAdded) {
            if (fragment.binding != null) {
                fragment.binding!!.tryAgainPanel.visibility = View.VISIBLE
                fragment.binding!!.packsDetailsProgressBar.visibility = View.GONE
                fragment.favMenuItem.isEnabled = false
            }
        }
    }
}
