/*
 * Builds a new sticker pack with a random UUID identifier and saves it on the IO dispatcher, then
 * handles the result on the main thread. The IO block yields the saved pack, or null if any
 * Throwable occurs, and the main block either shows a failure toast or routes the pack onward.
 * NewPackFragment's view model supplies the animated flag, the action, the sticker and the URIs
 * used for navigation. create must be called from a coroutine, and a failed save never reaches the
 * navigation step.
 */
package app.callbacks

import loader.StickerPackLoader
import app.util2.AppHelper
import kotlinx.coroutines.Dispatchers
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.NewPackFragment
import sticker.ly.util.Actions

class CreatePackJob(
    private val title: String,
    private val description: String,
    private val fragment: NewPackFragment
) {

    suspend fun create() {
        // Any Throwable here makes pack null, including a null DAO hit by the !! operator.
        val pack = withContext(Dispatchers.IO) {
            try {
                val newPack = StickerPack(
                    UUID.randomUUID().toString(),
                    title, description, "", "https://publisher.example",
                    "https://publisher.example/PrivacyPolicy",
                    "https://publisher.example/PrivacyPolicy", "1", false, "-", "tray.webp",
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID", "", true, false,
                    false, "", 0, 0, 0, Date(), Date(),
                    arrayListOf(),
                    arrayListOf<String>(), "", "", "0", true, false, "", ""
                )


                // isAnimated is copied only when the view model holds a sticker. Otherwise it
                // keeps the value passed to the constructor.
                NewPackFragment.getViewModel(fragment).sticker?.let {
                    newPack.isAnimated = it.animated
                }

                // The tray URL is built from the new random identifier, so it points at this
                // pack's tray.webp.
                val trayUrl = StickerPackLoader.getStickerUri(
                    newPack.identifier,
                    "tray.webp"
                )
                newPack.trayImageUrl = trayUrl.toString()

                (fragment.database.value as StickersAppDatabase).getDao()!!.savePack(newPack)
                newPack
            } catch (e: Throwable) {
                null
            }
        }

        // The toast and the navigation below touch the UI, so they run on Main.
        withContext(Dispatchers.Main) {
            if (pack == null) {
                // The toast is skipped when the fragment is detached and has no context.
                fragment.context?.let {
                    AppHelper.showShortToast(
                        it,
                        R.string.toast_failed
                    )
                }
                return@withContext
            }
            try {
                // With ADD_TO, the dialog closes and the pack is placed in the previous back-stack
                // entry's savedStateHandle under "pack" for that destination to read.
                if (NewPackFragment.getViewModel(fragment).action == Actions.ADD_TO) {
                    fragment.dismiss()


                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                        .previousBackStackEntry?.savedStateHandle?.set(
                            "pack", pack
                        )
                } else {
                    // If the view model's action is null, the !! operator throws here, the catch
                    // below prints the error, and no navigation happens.
                    val action = NewPackToAddStickerToPackDirections(
                        (NewPackFragment.getViewModel(fragment).action)!!, pack,
                        NewPackFragment.getViewModel(fragment).sticker,
                        NewPackFragment.getViewModel(fragment).stickerUri,
                        NewPackFragment.getViewModel(fragment).stickersUris

                    )

                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                        .navigate(
                            action
                        )
                }
            } catch (e: Exception) {
                // Navigation errors, such as the fragment having no NavController, are printed and
                // not rethrown.
                e.printStackTrace()
            }
        }
    }
}
