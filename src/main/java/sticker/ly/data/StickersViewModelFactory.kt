/*
 * Builds StickersViewModel for a ViewModelProvider, passing the DAO and pack id; a requested class
 * that StickersViewModel cannot be assigned to throws IllegalArgumentException.
 */
package sticker.ly.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sticker.db.StickerDao

class StickersViewModelFactory(private val stkDao: StickerDao, private val packId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StickersViewModel::class.java)) return StickersViewModel(stkDao, packId) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
