/*
 * Exposes one list's packs from the DAO, both as LiveData and as the raw stream.
 */
package sticker.ly.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.sticker.db.StickerDao

class PacksViewModel2(list: String, stkDao: StickerDao) : ViewModel() {

    val packs = stkDao.observeListPacks(list).asLiveData()
    val packs2 = stkDao.observeListPacks(list)
}
