/*
 * Handles clicks in FilesFragment's file list, either opening the crop screen for one image or
 * toggling images in a multi-select mode. Outside select mode, SELECT copies the image to a cache
 * file off the main thread and navigates with the view model's pack and action. Inside select
 * mode, SELECT flips the item's flag, updates the count label, and keeps fragment.selectedImages
 * and its adapter in step. selectMode is the shared state that decides which branch a click takes.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import listeners.ItemClickListener
import app.util2.AppHelper
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.FilesFragment
import sticker.ly.util.Actions

class FilesItemClickListener(private val fragment: FilesFragment) : ItemClickListener {
    override fun onItemClick(position: Int, action: Actions) {
        // A position of -1 is ignored outright.
        when (position) {
            -1 -> return
            else -> {
                // Enters select mode and handles the click again as a selection
                if (action.ordinal == 20 && !fragment.selectMode) {
                    fragment.selectMode = true
                    // Because selectMode is already true, the re-dispatched SELECT takes the
                    // toggle branch, not the crop branch.
                    fragment.filesAdapter.onItemClickListener.onItemClick(
                        position, Actions.SELECT
                    )
                    return
                }
            }
        }
        try {
            when (action) {
                Actions.SELECT -> {
                    if (!fragment.selectMode) {
                        val item = fragment.filesAdapter.getItem(position)
                        val date = Date(item.dateAdded!!)
                        date.toString()
                        // Copies the image to a cache file, then opens the crop screen
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                // A null result from saveBitmapAsPngUri leads to no navigation,
                                // and exceptions from the copy or the navigation are swallowed.
                                fragment.saveBitmapAsPngUri(item.uri!!)?.let { cachedFileUri ->
                                    cachedFileUri.toString()
                                    // Navigation has to run on the main thread, so the work
                                    // switches back from the IO dispatcher here.
                                    withContext(Dispatchers.Main) {
                                        val pack = fragment.viewModel.pack
                                        val selectedActionToEvaluate =
                                            fragment.viewModel.action
                                        val navigateAction =
                                            FilesToCropDirections(
                                                cachedFileUri, selectedActionToEvaluate, pack
                                            )
                                        fragment.findNavController().navigate(navigateAction)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        return
                    } else {
                        val item = fragment.filesAdapter.getItem(position)
                        val pack = fragment.viewModel.pack
                        val currentList = fragment.filesAdapter.currentList
                        val selectedImages = fragment.selectedImages
                        if (pack != null && !item.isSelected) {
                            // The limit applies only when selecting a new item for an existing
                            // pack. With 27 stickers and 3 selected images the sum is 30, so a
                            // toast is shown and the item stays unselected. Deselecting always
                            // goes ahead, and a null pack has no limit.
                            if (pack.stickersCount + selectedImages.size.toLong() == 30L) {
                                AppHelper.showShortToast(
                                    this.fragment.requireContext(), R.string.max_photos_selected
                                )
                                return
                            }
                        }
                        item.isSelected = !item.isSelected
                        fragment.filesAdapter.notifyItemChanged(position, item.isSelected)
                        // The label shows how many items in the adapter's current list are
                        // selected, not the size of selectedImages.
                        val unselectedCount = currentList.filter { it.isSelected }.size
                        fragment.binding!!.selectedCount.text = unselectedCount.toString()
                        if (item.isSelected)
                            fragment.addPreviewImage(item)
                        else {
                            // Matching is by id, so the removed preview is the one whose id equals
                            // the clicked item's. If none matches, only the toggle and label
                            // update apply.
                            val selectedImageChecks =
                                selectedImages.filter { it.id == item.id }
                            if (selectedImageChecks.isNotEmpty()) {
                                val index =
                                    selectedImages.indexOf(selectedImageChecks[0])
                                selectedImages.removeAt(index)
                                fragment.selectedImagesAdapter.notifyItemRemoved(index)
                            }
                            // Leaving select mode once the last preview is removed makes the next
                            // SELECT open the crop screen again.
                            if (selectedImages.isEmpty()) fragment.selectMode = false
                        }
                    }
                }
                else -> {
                }
            }
        } catch (t: Exception) {
            // Errors raised while handling the click are printed and otherwise ignored.
            t.printStackTrace()
        }
    }
}
