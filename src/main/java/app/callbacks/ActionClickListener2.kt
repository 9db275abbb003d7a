/*
 * Routes a click to one of seven actions, chosen by the integer type given at construction, with
 * target cast to the class that type expects. The pair must match: a wrong target fails with a
 * ClassCastException at click time, and any type outside 0 to 6 falls into the font-editor branch.
 * Each branch acts on its target directly: crop view state, navigation, a debounced pack lookup
 * that opens a picker, a WhatsApp share, a language change, item selection or a font style.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.holder.sticker.StickerItemViewHolder
import app.styles.FontStyle
import app.util2.isPackageEnabled
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.activities.HomeActivity
import sticker.ly.frg.CropFragment
import sticker.ly.frg.FavCatsFragment
import sticker.ly.frg.FilesFragment
import sticker.ly.frg.MyStickerDetailsFragment
import sticker.ly.frg.PackShareFragment
import sticker.ly.frg.SettingFragment
import sticker.ly.maker.frg.EditorFontsFragment
import sticker.ly.util.Actions

/**
 * Keeps no state beyond target and type, so one instance can serve repeated clicks on the same
 * view.
 */
class ActionClickListener2(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as CropFragment
                // binding!! throws if the fragment's view binding has already been cleared, so
                // this relies on clicks arriving while the view exists.
                fragment.binding!!.let { binding ->
                    val cropImageView = binding.cropImageView
                    cropImageView.n = !cropImageView.n
                    cropImageView.a(cropImageView.width, cropImageView.height, true, false)
                }
            }

            1 -> {
                val fragment = target as FavCatsFragment
                val destination =
                    ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favStickersFragment)
                fragment.findNavController().navigate(destination)
            }

            2 -> {
                val fragment = target as FilesFragment
                // navigateUp returns false and does nothing when there is no destination above
                // this one; the result is ignored.
                fragment.findNavController().navigateUp()
            }

            3 -> {
                val fragment = target as MyStickerDetailsFragment
                // Debounce: a click less than 500 ms after the last accepted one is dropped. With
                // timestamp at 10,000 ms, a tap at 10,300 is ignored, while one at 10,500 passes
                // and becomes the new timestamp.
                if (SystemClock.elapsedRealtime() - fragment.timestamp >= 500) {
                    fragment.timestamp = SystemClock.elapsedRealtime()
                    // The Crashlytics log is wrapped so a failure there does not stop the copy
                    // flow.
                    try {
                        FirebaseCrashlytics.getInstance().log("copyButton")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val action = Actions.COPY
                    // The pack query runs in fragment.coroutineScope, and the picker is shown only
                    // after switching to Dispatchers.Main because it touches views.
                    fragment.coroutineScope.launch {
                        // Candidate packs follow the current sticker's pack type, animated or
                        // static, and are queried with that pack's id; getDao()!! throws if the
                        // database has no DAO.
                        val packs = if (fragment.getSticker().stickerPack.animated) {
                            fragment.getDatabase().getDao()!!
                                .getAnimatedPacks(fragment.getSticker().stickerPack.packId)
                        } else {
                            fragment.getDatabase().getDao()!!
                                .getStaticPacks(fragment.getSticker().stickerPack.packId)
                        }
                        if (action == Actions.MOVE) {
                            val currentPack = fragment.getDatabase().getDao()
                                ?.getPackById(fragment.getSticker().stickerPack.packId)
                            withContext(Dispatchers.Main) {
                                if (currentPack != null && currentPack.stickersCount == 1L) {
                                    val dialog = fragment.activity?.let { activity ->
                                        MaterialAlertDialogBuilder(
                                            activity,
                                            R.style.App_MaterialAlertDialog
                                        )
                                            .setMessage(fragment.getString(R.string.pack_will_be_deleted, currentPack.name))
                                            .setPositiveButton(R.string.delete, PackListClickListener(fragment, action, packs))
                                            .setNegativeButton(R.string.cancel, PackDialogClickListener(1))
                                            .create()
                                    }
                                    dialog?.show()
                                } else fragment.showStickerPackPicker(action, packs)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                // The picker receives COPY together with the queried pack list.
                                fragment.showStickerPackPicker(action, packs)
                            }
                        }
                    }
                }
            }

            4 -> {
                val fragment = target as PackShareFragment
                try {
                    // Builds a plain-text SEND intent limited to the WhatsApp package, whose text
                    // is the share description, a suffix, a newline and the view model's shareUrl.
                    val sendWhatsapp = Intent("android.intent.action.SEND")
                    sendWhatsapp.type = "text/plain"
                    sendWhatsapp.putExtra(
                        "android.intent.extra.TEXT",
                        "${fragment.getString(R.string.share_collection_desc)}\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47" +
                                "\n" +
                                "     ${fragment.getViewModel().state.shareUrl}"
                    )
                    sendWhatsapp.setPackage("com.whatsapp")
                    val packageManager: PackageManager = fragment.requireActivity().packageManager
                    val whatsappIsInstalled =
                        fragment.requireContext().isPackageEnabled("com.whatsapp", packageManager)
                    // If isPackageEnabled reports WhatsApp as enabled, the intent goes straight to
                    // it; otherwise sharePack handles the share.
                    if (whatsappIsInstalled) {
                        fragment.startActivity(sendWhatsapp)
                    } else {
                        fragment.sharePack()
                    }
                } catch (e: ActivityNotFoundException) {
                }
            }

            5 -> {
                val fragment = target as SettingFragment
                // The cast throws if the fragment is detached, so activity is null, or if it is
                // hosted by another activity.
                val host = fragment.activity as HomeActivity
                // chooseLanguage runs in a coroutine on the activity's scope rather than the
                // fragment's.
                host.scope.launch {
                    host.chooseLanguage(host)
                }
            }

            6 -> {
                val holder = target as StickerItemViewHolder
                // Reports the holder's current bindingAdapterPosition with SELECT; listener must
                // be set or the !! throws.
                holder.listener!!.onItemClick(holder.bindingAdapterPosition, Actions.SELECT)
            }

            else -> {
                // Fallback for every other type value, including negatives and values above 6.
                val fragment = target as EditorFontsFragment
                fragment.applyStyleSelection(FontStyle.STYLE_3)
            }
        }
    }
}
