/*
 * Sets the hint of the new pack's name field from how many packs already exist. Invoking
 * NewPackViewCreated moves to the IO dispatcher, where LoadPacksHint reads the current pack list,
 * then switches to Main, where ApplyHintCount formats the hint and writes it to the binding.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.data.StickerPack
import sticker.ly.db.StickersAppDatabase
import sticker.ly.frg.NewPackFragment

class NewPackViewCreated(private val fragment: NewPackFragment) {
    suspend operator fun invoke() {
        // Switch to IO dispatcher to load packs for hint
        val dispatcherProvider = Dispatchers.IO
        withContext(dispatcherProvider) {
            LoadPacksHint(fragment).invoke()
        }
    }

    private class LoadPacksHint(private val fragment: NewPackFragment) {
        suspend operator fun invoke() {
            val db = fragment.database.value
            // first() takes only the list emitted first and then stops collecting, so this returns
            // instead of observing later changes; the !! throws if getDao() returns null.
            val items = db.getDao()!!.observeAllPacksPublisher().first()

            // Switch back to Main for accessing UI (Resources/binding)
            withContext(Dispatchers.Main) {
                 ApplyHintCount(items, fragment).invoke()
            }
        }
    }

    private class ApplyHintCount(
        private val items: List<StickerPack>,
        private val fragment: NewPackFragment
    ) {
        suspend operator fun invoke() {
            val b = fragment.binding
            if (items.isNotEmpty()) {
                // The number is one past the existing count, e.g. three stored packs give 4; an
                // empty list goes to the branch below, which passes 1, the same value size + 1
                // would give.
                val hint = fragment.getString(R.string.default_pack_name, items.size + 1)
                b.packNameEditor.setHint(hint)
            } else {
                val hint = fragment.getString(R.string.default_pack_name, 1)
                b.packNameEditor.setHint(hint)
            }
        }
    }
}
