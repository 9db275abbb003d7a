package app.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import sticker.ly.frg.SearchFragment

class SearchClearClickListener(
    private val searchFragment: SearchFragment,
    private val searchText: TextInputEditText
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Both binding!! reads assume the view still exists; a click after the view is destroyed
        // throws.
        val binding = searchFragment.binding!!
        binding.noPacksText.visibility = View.GONE
        val inputMethodManager = searchFragment.requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        inputMethodManager.hideSoftInputFromWindow(searchText.windowToken, 2)
        searchText.setText("")
        // The list is emptied after clearing so neither stale results nor the empty-state text
        // remain, and it stays visible for the next search.
        searchFragment.clearPackList()
        searchFragment.binding!!.noPacksText.visibility = View.GONE
        searchFragment.binding!!.recyclerView.visibility = View.VISIBLE
    }
}
