/*
 * Dispatches clicks from several editor screens by id, casting target to the screen that id
 * expects, so a wrong pairing throws ClassCastException. Most cases call one method on that
 * screen. The edit-pack save and the collection download run in coroutines. The download does its
 * network and disk work on IO, then returns to the main thread to update the button and load the
 * page.
 */
package listeners

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.saveEditPack
import app.editor.StickersListFragment
import app.editor2.PhotoEditorController
import app.util2.AppHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import sticker.ly.R
import sticker.ly.databinding.FragmentNewPackBinding
import sticker.ly.frg.CropAdjustFragment
import sticker.ly.frg.CropFragment
import sticker.ly.frg.EditPackFragment
import sticker.ly.frg.FilesFragment
import sticker.ly.frg.TextStickersFragment
import sticker.ly.wrk.ZipExtractor

/**
 * Click listener shared by several screens; the id picks the target and what a click does.
 * 2: the erase screen's restore: the brush paints back, at the slider's size.
 * 3: the crop screen's next crops the image (the crop listener takes the result on).
 * 4: the edit-pack sheet's save: empty fields keep the pack's name and publisher (the editors' hints).
 * 5: the files screen's close deselects every selected image, as Back does in select mode.
 * 9: the text stickers screen's try again loads the list again.
 * 10: the add-text screen's cancel closes it.
 * 13: a decorations collection's download: its package zip unpacked into filesDir/dec_packs/<packageID>/, then its page loads.
 * 14: a tap on the editor canvas outside its layers hides every layer's controls.
 */
class EditPackCloseClickListener(@JvmField val target: Any, @JvmField val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            // The size is copied from the slider's current value before drawing mode is turned on.
            2 -> (target as CropAdjustFragment).binding!!.run {
                adjustBrush2.brushSize = adjSizeSeekBar.value
                adjustBrush2.setBrushDrawingMode(true)
            }
            // Starts an asynchronous crop and returns at once.
            3 -> (target as CropFragment).binding!!.cropImageView.getCroppedImageAsync()
            4 -> (target as EditPackFragment).run {
                // Binds to the current root view; requireView throws if the view is gone.
                val binding = FragmentNewPackBinding.bind(requireView())
                // copy keeps every other field; a cleared name field falls back, so a pack named
                // "Pets" stays "Pets".
                val pack = viewModel.pack.copy(
                    name = binding.packNameEditor.text.toString().ifEmpty { viewModel.pack.name },
                    publisher = binding.authorEditor.text.toString().ifEmpty { viewModel.pack.publisher })
                // Uses the fragment's lifecycle scope, not the view's, so the save is cancelled
                // only along with the fragment.
                lifecycleScope.launch { saveEditPack(pack) }
            }
            5 -> (target as FilesFragment).notifySelectedItems()
            9 -> TextStickersFragment.load(target as TextStickersFragment)
            // navigateUp leaves the current destination for the one before it.
            10 -> NavHostFragment.findNavController(target as Fragment).navigateUp()
            13 -> downloadCollection(target as StickersListFragment, view)
            14 -> (target as PhotoEditorController).hideAllControls()
        }
    }

    private fun downloadCollection(fragment: StickersListFragment, button: View) {
        // Both arguments must be present; !! throws otherwise.
        val packageId = fragment.requireArguments().getString(StickersListFragment.PACKAGE_ID)!!
        val url = fragment.requireArguments().getString("packageURL")!!
        val context = fragment.requireContext().applicationContext
        // The button stays unclickable while downloading, so repeated taps start no second
        // download; it becomes clickable again only on failure.
        button.isClickable = false
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Any exception, such as a network error or a missing body, turns into false.
            val downloaded = withContext(Dispatchers.IO) {
                try {
                    // createTempFile picks a unique name in cacheDir, so two downloads never share
                    // a file.
                    val zip = File.createTempFile("dec", ".zip", context.cacheDir)
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@withContext false
                        zip.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                    ZipExtractor(zip.absolutePath, File(context.filesDir, "dec_packs/$packageId").absolutePath).extract()
                    zip.delete()
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // Back on lifecycleScope's main dispatcher here, so the button can be changed.
            if (downloaded) {
                button.isVisible = false
                // withContext returns only after run returns.
                withContext(Dispatchers.IO) { StickersListFragment.LoadStickersCoroutine(packageId, fragment).run() }
            } else {
                button.isClickable = true
                AppHelper.showShortToast(context, R.string.toast_failed)
            }
        }
    }
}
