package sticker.ly.maker.frg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Leaves the editor after the exit was confirmed. Runs [exitCleanup] from the IO dispatcher
 * and ignores any failure.
 */
internal suspend fun EditorFragment.exitConfirm() {
    // runCatching also catches CancellationException, so every failure of the cleanup is swallowed
    // here.
    runCatching {
        withContext(Dispatchers.IO) {
            exitCleanup()
        }
    }
}
