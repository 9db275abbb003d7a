/*
 * Fills the fragment's search list with emojis parsed from emojiModel.json in the app's files
 * directory. When the file is missing or reading fails, it falls back to the fragment's own
 * readEmojiModel. getEmojis runs on the calling coroutine's dispatcher, then loadEmojis switches
 * to Main to either bind a horizontal list or hide it when no model came back.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.EmojiItemDecoration
import sticker.ly.data.EmojiModel
import sticker.ly.frg.CatsFragment

class EmojiLoader(private val fragment: CatsFragment) {

    /**
     * getEmojis runs on the caller's dispatcher, and only the view updates switch to Main. Throws
     * if the fragment's view is gone by then.
     */
    suspend fun loadEmojis() {
        val emojiModel: EmojiModel? = getEmojis()

        withContext(Dispatchers.Main) {
            // With a model, the adapter, spacing decoration and horizontal layout are set before
            // the emoji list is submitted.
            emojiModel?.let {
                val binding = fragment.binding
                val recyclerView = binding.searchRecyclerview

                recyclerView.adapter = fragment.emojisTextAdapter
                recyclerView.addItemDecoration(EmojiItemDecoration(fragment.resources.getDimensionPixelSize(R.dimen.remove_color_spacing)))
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                fragment.emojisTextAdapter.submitList(it.emojis)
            }

            // A null model, from either source, hides the list entirely.
            if (emojiModel==null){
                fragment.binding.searchRecyclerview.visibility= View.GONE
            }
        }
    }

    private suspend fun getEmojis(): EmojiModel? {
        return try {
            val stringBuilder = StringBuilder()
            // File treats a null parent as absent. If context is null, the name becomes a
            // relative path.
            val emojiFile = File(fragment.context?.filesDir?.absolutePath, "emojiModel.json")
            if (emojiFile.exists()) {
                val fileInputStream = FileInputStream(emojiFile)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                val gs = Gson()
                val emojiModel: EmojiModel = gs.fromJson(stringBuilder.toString(), EmojiModel::class.java)
                bufferedReader.close()
                emojiModel
            } else {
                fragment.readEmojiModel()
            }
        } catch (e: Exception) {
            fragment.readEmojiModel()
        }
    }
}
