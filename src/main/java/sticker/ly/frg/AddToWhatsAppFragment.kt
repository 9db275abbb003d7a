/*
 * Once the view exists, the screen checks on the IO dispatcher whether the pack in the navigation
 * arguments is on the device. It then either launches WhatsApp's add-pack intent at once or hands
 * over to AddToWhatsAppLoadLambda. The launcher, registered at construction, delivers WhatsApp's
 * answer to onWhatsAppResult, which leaves by navigating up or by replacing this screen with the
 * pack share screen. binding is the only view state and is null outside the view's lifetime, so
 * its later uses go through safe calls.
 */
package sticker.ly.frg

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.AddToWhatsAppFragmentArgs
import app.callbacks.AddToWhatsAppLoadLambda
import app.callbacks.CreateDownloadWorkLambda
import app.callbacks.IsPackDownloadedCoroutine2
import app.util2.AppHelper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.StickerPackLoader
import sticker.ly.R
import sticker.ly.databinding.AddToWhatsAppBinding

/**
 * Hands the pack in the arguments to WhatsApp. A pack on the device goes at once; any other is
 * first downloaded by DownloadPackWorker (CreateDownloadWorkLambda), its progress in progressText.
 * WhatsApp's answer: cancelled goes back; a pack not owned by the user opens the pack share screen.
 */
class AddToWhatsAppFragment : Fragment() {
    companion object {
        const val DEFAULT_STATE = 0

        /** True when the user must still answer the consent form. */
        fun checkConsent(fragment: AddToWhatsAppFragment): Boolean {
            // A detached fragment has no context and reports that no consent is needed.
            val context = fragment.context ?: return false
            return UserMessagingPlatform.getConsentInformation(context).consentStatus ==
                ConsentInformation.ConsentStatus.REQUIRED
        }

        /** Shows the consent form, if it is required, on the main thread. */
        suspend fun showConsent(fragment: AddToWhatsAppFragment) = withContext(Dispatchers.Main) {
            // Runs on the main thread, where the form is shown. A detached fragment shows nothing,
            // and the form's dismissal callback does nothing.
            val activity = fragment.activity ?: return@withContext
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { }
        }
    }

    /**
     * Read lazily from the fragment's arguments on first access.
     */
    val args by navArgs<AddToWhatsAppFragmentArgs>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view after its
     * view is gone.
     */
    @JvmField var binding: AddToWhatsAppBinding? = null

    /**
     * A property initializer registers the launcher while the fragment is constructed, before it
     * is created, as the Activity Result API requires.
     */
    private val whatsAppLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onWhatsAppResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddToWhatsAppBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view's lifecycle scope cancels this check if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // A pack already on the device skips the download.
            if (isPackDownloaded()) {
                addToWhatsApp(args.pack.identifier, args.pack.name)
            } else {
                AddToWhatsAppLoadLambda(this@AddToWhatsAppFragment)()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    suspend fun isPackDownloaded(): Boolean {
        // Without a context the pack counts as not downloaded, which leads to the load path.
        val context = context ?: return false
        // IsPackDownloadedCoroutine2 runs on the IO dispatcher; the cast gives it the block type
        // that withContext expects.
        return withContext(Dispatchers.IO,
            IsPackDownloadedCoroutine2(context, this, null) as suspend CoroutineScope.() -> Boolean)
    }

    /** Downloads the pack, showing the spinner; WorkInfoObserver follows the work. */
    fun startDownload(identifier: String, name: String) {
        // A logging failure only prints its trace, so the spinner and the download still start.
        try {
            CrashLog.getInstance().log("startDownload $identifier")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding?.b?.visibility = View.VISIBLE
        // Once the view is gone, binding is null and the safe calls skip the UI, but the work is
        // still created.
        binding?.progressText?.text = getString(R.string.downloading_pack, name)
        CreateDownloadWorkLambda(this)()
    }

    /** Asks WhatsApp to add the pack; its answer comes back to onWhatsAppResult. */
    fun addToWhatsApp(identifier: String, name: String) {
        try {
            CrashLog.getInstance().log("addToWhatsAppContent: launch")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reminder is scheduled before the launch, whether or not WhatsApp then opens.
        context?.let { AppHelper.scheduleWaNotification(it) }
        val intent = Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
            .putExtra("sticker_pack_id", identifier)
            .putExtra("sticker_pack_authority", StickerPackLoader.AUTHORITY)
            .putExtra("sticker_pack_name", name)
        // When no app handles the action, launch throws ActivityNotFoundException; a long toast
        // tells the user and the screen goes back.
        try {
            whatsAppLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            context?.let { AppHelper.showLongToast(it, R.string.alert_no_whatsapp) }
            findNavController().navigateUp()
        }
    }

    private fun onWhatsAppResult(result: ActivityResult) {
        try {
            CrashLog.getInstance().log("addToWhatsAppContent: result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A cancelled result may carry WhatsApp's validation_error text, which is logged
            // before going back. Any other result code goes on to the owner check.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                result.data?.getStringExtra("validation_error")?.let { CrashLog.getInstance().log(it) }
                findNavController().navigateUp()
                return
            }
            // A pack not owned by the user (publisher owner other than "-") opens the share screen
            // in this screen's place, so going back from it does not add the pack again.
            if (args.pack.publisherOwner != "-") {
                findNavController().navigate(R.id.action_global_packShareFragment, bundleOf("pack" to args.pack),
                    NavOptions.Builder().setPopUpTo(R.id.addToWhatsAppFragment, true).build())
                return
            }
            findNavController().navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
