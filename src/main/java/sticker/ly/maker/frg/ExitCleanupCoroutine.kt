package sticker.ly.maker.frg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [exitClearSelection] on the main thread. */
internal suspend fun EditorFragment.exitCleanup(): Boolean =
    withContext(Dispatchers.Main) { exitClearSelection() }
