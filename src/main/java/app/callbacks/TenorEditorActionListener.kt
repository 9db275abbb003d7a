/*
 * Handles the keyboard search action for the Tenor screen. It takes the typed text as is, even
 * when empty, hides the soft keyboard and loads results in a coroutine tied to the fragment's view
 * lifecycle.
 */
package app.callbacks

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sticker.ly.frg.TenorFragment

class TenorEditorActionListener(private val fragment: TenorFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Any exception, such as a detached fragment or a null binding, is swallowed, and the
            // search is dropped.
            try {
                val query = v.text.toString()

                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    fragment.binding!!.editTextTextPersonName2.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )

                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    LoadTenorPageTask(fragment, query)()
                }
            } catch (e: Exception) {
            }
            // The search action is always reported as handled, even after a failure; other actions
            // return false and keep default handling.
            true
        } else false
}
