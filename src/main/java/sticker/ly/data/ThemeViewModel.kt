/*
 * Keeps the latest selected string in LiveData for observers sharing this ViewModel.
 */
package sticker.ly.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ThemeViewModel : ViewModel() {
    val selectedItem = MutableLiveData<String>()

    fun selectItem(item: String) {
        selectedItem.value = item
    }
}
