/*
 * Keeps the last AccountItem passed to selectItem in LiveData, so every observer of selectedItem
 * receives it.
 */
package sticker.ly.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.AccountItem

class AccountViewModel : ViewModel() {

    val selectedItem = MutableLiveData<AccountItem>()

    fun selectItem(item: AccountItem) {
        selectedItem.value = item
    }
}
