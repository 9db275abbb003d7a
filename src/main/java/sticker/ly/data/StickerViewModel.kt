/*
 * Shares one selected sticker: selectItem sets it, on the main thread as LiveData.value requires,
 * and observers read it through the read-only selectedItem.
 */
package sticker.ly.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StickerViewModel : ViewModel() {

    private val mutableSelectedItem = MutableLiveData<Sticker>()
    val selectedItem: LiveData<Sticker> get() = mutableSelectedItem

    fun selectItem(item: Sticker) {
        mutableSelectedItem.value = item
    }
}
