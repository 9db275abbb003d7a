/*
 * Builds a PacksViewModel around the shared DAO when ViewModelProvider asks for that class, and
 * fails for any other class.
 */
package sticker.ly.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sticker.db.StickerDao

class PacksViewModelFactory(private val stkDao: StickerDao) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when a supertype such as ViewModel itself is requested.
        if (modelClass.isAssignableFrom(PacksViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PacksViewModel(stkDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
