/*
 * Exposes the latest text edit action as read-only LiveData, which is written only through
 * setAction.
 */
package sticker.ly.maker.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TextEditViewModel : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<TextEditActions>()

    val action: LiveData<TextEditActions> get() = mutableSelectedItem

    /**
     * LiveData.setValue must run on the main thread.
     */
    fun setAction(item: TextEditActions) {
        mutableSelectedItem.value = item
    }
}
