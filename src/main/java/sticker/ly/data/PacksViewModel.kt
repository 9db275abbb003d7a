/*
 * Exposes three DAO query streams as LiveData, so UI observers get fresh results only while they
 * are active.
 */
package sticker.ly.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.sticker.db.StickerDao

class PacksViewModel(stkDao: StickerDao) : ViewModel() {
    val favPacks = stkDao.observePacks().asLiveData()
    val favPacksCount: LiveData<Int> = stkDao.observeCount().asLiveData()
    val myPacks = stkDao.observeAllPacksPublisher().asLiveData()
}
