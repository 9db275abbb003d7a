/*
 * Publishes the chosen text style to observers through a public, writable MutableLiveData.
 */
package sticker.ly.maker.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextStyleViewModel : ViewModel() {
    val selectedItem = MutableLiveData<EditorTextStyle>()

    fun selectItem(item: EditorTextStyle) {
        selectedItem.value = item
    }
}
