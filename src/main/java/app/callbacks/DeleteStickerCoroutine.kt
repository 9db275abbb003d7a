/*
 * Deletes the fragment's current sticker: first its file on disk, then its database row. It then
 * reloads the owning pack and either deletes the pack and its directory or resyncs it. Any thrown
 * error yields false, and steps already done are not rolled back.
 */
package app.callbacks

import app.util2.PacksManager
import sticker.ly.frg.MyStickerDetailsFragment

suspend fun MyStickerDetailsFragment.deleteSticker():Boolean{
    try {
        // A detached fragment has no context, so it reports success without deleting anything.
        val context = context ?: return true
        val packId = getSticker().sticker.packId
        val fileName = getSticker().sticker.fileName
        // A null fileName throws here, before any deletion, and the catch turns that into false.
        PacksManager.deleteFile(context,packId, fileName!!)
        getDatabase().getDao()!!.deleteSticker(getSticker().sticker)
        // The pack is read after the sticker row is deleted, so the check below uses the stored
        // count from that point on.
        val stickerPack = getDatabase().getDao()!!.getPackById(packId)
        // An emptied pack is removed, otherwise it is synced again
        if (stickerPack.stickersCount==0L){
            getDatabase().getDao()!!.deletePack(stickerPack)
            PacksManager.deletePackDir(context,stickerPack.identifier)
        }else{
            PacksManager.syncPack(stickerPack.identifier,context)
        }
        return true
    }catch (e:Throwable){ return false}

}
