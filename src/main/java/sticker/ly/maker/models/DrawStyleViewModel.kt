/*
 * Shares the selected DrawStyle as read-only LiveData, so changes go only through selectItem.
 */
package sticker.ly.maker.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DrawStyleViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<DrawStyle>()
    val selectedItem: LiveData<DrawStyle> get() = mutableSelectedItem

    fun selectItem(drawStyle: DrawStyle?) {
        // Passing null clears the selection for observers.
        mutableSelectedItem.value = drawStyle
    }
}
