/*
 * Starts a pack search when the keyboard's search action fires in the search fragment's text
 * field. It shows the progress bar, hides the keyboard, clears the pack list and the no-packs
 * text, and logs the term. Then it launches SearchPacksJob on the fragment's lifecycle scope.
 */
package app.callbacks

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import sticker.ly.frg.SearchFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics as EventLogger

class SearchEditorActionListener(
    val fragment: SearchFragment,
    val searchText: TextInputEditText
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Other editor actions return false, so their default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                val term = v.text.toString()
                val binding = fragment.binding
                binding!!.searchProgressBar.visibility = View.VISIBLE
                val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the search field's window token rather than v's; HIDE_NOT_ALWAYS leaves the
                // keyboard open if it was shown explicitly.
                imm.hideSoftInputFromWindow(searchText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                fragment.clearPackList()
                fragment.binding!!.noPacksText.visibility = View.GONE
                // For example, the term "cats" is logged as "Search cats"; a logging failure is
                // printed and does not stop the search.
                val eventName = "Search $term"
                try {
                    EventLogger.getInstance().log(eventName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.lifecycleScope.launch {
                    // Gets the term read before launch, so later edits to the field do not change
                    // this search.
                    app.callbacks.SearchPacksJob(fragment, term)()
                }
            } catch (ignore: Exception) {}
            // The search action counts as handled even when starting the search failed.
            handled = true
        }

        return handled
    }
}
