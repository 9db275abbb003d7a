package sticker.ly.util

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callbacks.MyStickerSaveCollector
import app.callbacks.MyStickerShareCoroutine
import app.callbacks.MyStickerToEditorDirections
import app.callbacks.stickerDownloadCoroutine
import kotlinx.coroutines.launch
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.MyStickerDetailsFragment

/**
 * Closed set of action kinds, so a when over it can be exhaustive without an else branch.
 */
enum class Actions {
    SELECT, COPY, SHARE, SHARE_WA, SHARE_FB, EDIT, DRAW, FAV, BOOKMARK, SHOW_CAT, ADD_TO_WHATS, MOVE, ADD_TO, SHOW_EDIT_TEXT, ADD_ITEM,
    DOWNLOAD, HIDE_EDIT_TEXT, CANCEL_EDIT_TEXT, VIEW, CLOSE, LONG_SELECT, DELETE, EDIT_FROM_PACK_DETAILS, NEW_FROM_HOME, NEW_FROM_MY_PACK,
    EDIT_FROM_MY_PACK, NEW_FROM_EXTERNAL, NEW_TEXT_FROM_MY_PACK, NEW_TEXT_FROM_HOME, SET_TRAY, SAVE_STICKER_PACK, EDIT_STICKER;

    /**
     * Runs a my-sticker action on the sticker details screen that [activity] shows: SET_TRAY makes
     * the sticker its pack's tray icon, SAVE_STICKER_PACK saves it to the pictures, SHARE shares it
     * and EDIT_STICKER opens it in the editor. Nothing runs once the screen is gone.
     */
    fun execute(database: StickersAppDatabase, activity: FragmentActivity?, sticker: Sticker?, stickerPackId: String, stickerPack: StickerPack?) {
        val fragment = activity?.supportFragmentManager?.primaryNavigationFragment?.childFragmentManager
            ?.primaryNavigationFragment as? MyStickerDetailsFragment ?: return
        when (this) {
            SET_TRAY -> fragment.coroutineScope.launch { fragment.stickerDownloadCoroutine() }
            SAVE_STICKER_PACK -> fragment.lifecycleScope.launch { MyStickerSaveCollector(fragment).invokeSuspend() }
            SHARE -> fragment.lifecycleScope.launch { MyStickerShareCoroutine(fragment).invokeSuspend() }
            EDIT_STICKER -> fragment.findNavController().navigate(
                MyStickerToEditorDirections(Uri.parse(sticker!!.fileUri), stickerPack ?: fragment.getSticker().pack, sticker, null))
            else -> Unit
        }
    }
}
