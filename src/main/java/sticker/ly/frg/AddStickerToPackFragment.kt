/*
 * Shows a non-cancelable progress dialog while a sticker, or one or more image URIs, is added to
 * the pack given in the navigation arguments. onViewCreated starts addStickerCoroutine in the
 * fragment's lifecycleScope. The companion helpers pick a path from the arguments: a sticker plus
 * a pack is prepared, inserted through the DAO, and the pack is refreshed or synced, while URI
 * arguments go through addStickerWithUri and addStickersWithUris. sendToWhatsApp fires the
 * enable-pack intent and falls back to the sticker details screen.
 */
package sticker.ly.frg

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics as Analytics

import app.callbacks.AddStickerToPackFragmentArgs

import sticker.ly.databinding.FragmentAddStickerToPackBinding as gg_2

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PickerContract

import app.sticker.db.StickerDaoAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import androidx.navigation.NavArgsLazy as NavArgs

import results.PickerResultCallback
import app.callbacks.addStickerCoroutine

import sticker.ly.R
import sticker.ly.db.StickersAppDatabase

import app.util2.AppHelper
import app.util2.PacksManager

import java.util.Date

class AddStickerToPackFragment : DialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Sends the enable action intent to WhatsApp to enable the current pack. If no activity
         * handles it, the user is sent back to the sticker details screen.
         */
        internal fun AddStickerToPackFragment.sendToWhatsApp(stickerPackId: String, pack: String) {
            try {
                // The local copy lets the nullable Fragment.context be smart-cast, so the
                // notification is scheduled only while the fragment is attached.
                val context = context;
                if (context != null) {
                    AppHelper.scheduleWaNotification(context)
                }

                var validationResults: MutableList<String> = mutableListOf()
                validationResults.add("com.whatsapp.intent.action.ENABLE_STICKER_PACK")

                val intent = Intent().apply {
                    action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                    putExtra("sticker_pack_id", stickerPackId)
                    putExtra("sticker_pack_authority", "sticker.ly.stickercontentprovider")
                    putExtra("sticker_pack_name", pack)
                }
                // startActivity runs on Main inside the view lifecycle scope, and
                // viewLifecycleOwner throws if the fragment has no view yet.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        requireContext().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        try {
                            // With inclusive set to false the details screen stays on top; any
                            // navigation error is swallowed so a missing handler never crashes the
                            // dialog.
                            NavHostFragment.findNavController(this@sendToWhatsApp).popBackStack(R.id.stickerDetailsFragment, false)
                        } catch (ignored : Exception) {}
                    }
                }
            } catch (e: ActivityNotFoundException) {
                try {
                    NavHostFragment.findNavController(this).popBackStack(R.id.stickerDetailsFragment, false)
                } catch (ignored : Exception) {}
            }
        }

        internal suspend fun AddStickerToPackFragment.saveStickerToPack() {
            // With no sticker or no pack, the URI path is used only when a pack is set. Both
            // branches call addStickerWithUri, which itself prefers stickersUris over stickerUri,
            // so if both are set the list wins. Otherwise nothing is saved.
            if(viewModel?.sticker == null || viewModel?.pack == null) {
                if(viewModel?.pack != null && viewModel?.stickerUri != null) {
                    addStickerWithUri()
                }
                else if(viewModel?.pack != null && viewModel?.stickersUris != null) {
                    addStickerWithUri()
                }
                return
            }

            // prepareSticker gets a copy, so the argument's own sticker object is not passed to
            // it.
            val sticker = viewModel!!.sticker!!.copy()
            viewModel!!.pack!!.let { pack ->
                PacksManager.prepareSticker(sticker, pack, requireContext()).let {
                    it.lastUpdateDate = Date()

                    database.getDao()!!.insertSticker(it)
                    // The pack is refreshed only after the insert, so the refresh sees the new
                    // row.
                    PacksManager.refreshPack(requireContext(), viewModel!!.pack!!)
                }

            }
        }

        internal suspend fun AddStickerToPackFragment.processAddedSticker() {
            if(viewModel?.sticker == null || viewModel?.pack == null) {
                return
            }

            // The source pack id and file name are read before the sticker is prepared for the
            // target pack; they identify the original that is removed afterwards.
            val sticker = viewModel?.sticker?.packId
            val name = viewModel?.sticker?.fileName

            // Unlike saveStickerToPack, the argument object itself is prepared and inserted here.
            viewModel!!.sticker!!.let { sticker ->

                viewModel!!.pack!!.let { pack ->
                    PacksManager.prepareSticker(sticker, pack, requireContext()).let {
                        it.lastUpdateDate = Date()

                        database.getDao()!!.insertSticker(it)

                        // Only the target pack is synced here; the source pack is handled after
                        // the original is removed.
                        PacksManager.syncPack(
                            viewModel!!.pack!!.identifier,
                            requireContext()
                        )                    }

                }
            }

                // The database row is deleted first and the file second, so the count read below
                // already excludes the moved sticker.
                stickerDaoHelper.deleteSticker(sticker!!, name!!)

                PacksManager.deleteFile(requireContext(), sticker, name)

                // The source pack is read again so its sticker count reflects the deletion; for
                // example, a source pack holding one sticker reads 0 here.
                val updatedPack = database.getDao()!!.getPackById(sticker)

                // A source pack left with no stickers is not synced. Its row and its directory
                // are deleted.
                if(updatedPack.stickersCount != 0L)
                    PacksManager.syncPack(sticker, requireContext())
                else {
                    database.getDao()!!.deletePack(updatedPack)
                    PacksManager.deletePackDir(requireContext(), sticker)
                }

        }
    }

    var binding : gg_2? = null

    // Navigation arguments; fails when the fragment was started without arguments.
    val viewModel : AddStickerToPackFragmentArgs by NavArgs(AddStickerToPackFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Cancelled in onDismiss, so coroutines launched in this scope end when the dialog closes.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Lazy because requireContext throws before the fragment is attached; the first access must
     * come after attachment.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    private val stickerDaoHelper: StickerDaoAdapter by lazy { StickerDaoAdapter(database.getDao()!!) }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires.
     */
    val pickerLauncher = registerForActivityResult(PickerContract(), PickerResultCallback(this))


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_sticker_to_pack, container, false)
        // missingId always holds the id being checked, so when a view is absent the exception
        // names it. For example, if guideline2 is missing, the message names guideline2.
        var missingId = R.id.guideline
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
        if (guideline != null) {
            missingId = R.id.guideline2
            val guideline2 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
            if (guideline2 != null) {
                missingId = R.id.guideline3
                val guideline3 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3)
                if (guideline3 != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (progressBar != null) {
                        missingId = R.id.textView
                        // textView must exist for the layout to be accepted, but it is not passed
                        // to the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView) != null) {
                            binding = gg_2(view as ConstraintLayout, guideline, guideline2, guideline3, progressBar)

                            // Back presses and outside touches cannot dismiss the dialog while
                            // stickers are being added.
                            isCancelable = false

                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()

        // Window settings are applied in onStart, once the dialog and its window exist.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading the navigation arguments here throws if the fragment has none.
        val action = viewModel.action.name
        try {
            // A logging failure is printed and does not stop the add.
            Analytics.getInstance().log("action: $action")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // lifecycleScope is cancelled when the fragment is destroyed, which ends the add coroutine
        // with it.
        lifecycleScope.launch {
            addStickerCoroutine()
        }
    }

    suspend fun addStickerWithUri() {
        if(viewModel?.stickersUris != null) {
            addStickersWithUris()
            return
        }

        // This throws when stickerUri is null. The throw happens before the try, so the exception
        // reaches the caller.
        val uri = viewModel?.stickerUri!!
        val sticker = PacksManager.newSticker(uri)

        try {
            // A failure while preparing or inserting is printed and swallowed, so the caller
            // continues as if the sticker was added.
            viewModel.pack!!.let { pack ->
                PacksManager.prepareSticker(sticker, pack, requireContext()).let {
                    it.lastUpdateDate = Date()

                    database.getDao()!!.insertSticker(it)
                    PacksManager.refreshPack(requireContext(), viewModel.pack!!)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun addStickersWithUris() {
        val uris = viewModel?.stickersUris!!
        // Each URI has its own try, so one bad image does not stop the rest of the list.
        for(u in uris) {
            try {
                viewModel.pack!!.let { pack ->
                    try {
                        // When createSticker returns null, that URI is skipped, but the pack is
                        // still refreshed.
                        PacksManager.createSticker(u, pack, requireContext())?.let {
                            it.lastUpdateDate = Date()

                            database.getDao()!!.insertSticker(it)
                        }
                        PacksManager.refreshPack(requireContext(), viewModel.pack!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // The tray image is ensured once after all inserts, then the pack is refreshed again;
            // failures here are silently ignored.
            PacksManager.ensureTrayImage(requireContext(), viewModel?.pack!!)
            PacksManager.refreshPack(requireContext(), viewModel.pack!!)
        } catch (e: Exception) { }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The IO scope is cancelled before the superclass dismiss handling runs.
        scope.cancel()

        super.onDismiss(dialog)
    }
}
