/*
 * Gives ViewModelProvider a PacksViewModel2 bound to the stored list name and DAO.
 */
package sticker.ly.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sticker.db.StickerDao

class PacksViewModelFactory2(private val list: String,private val stkDao: StickerDao) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same list and DAO are passed to every instance this factory creates.
        if (modelClass.isAssignableFrom(PacksViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PacksViewModel2(list, stkDao) as T
        }
        // Reached when the requested class is neither PacksViewModel2 nor one of its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
