/*
 * Suspending FilesFragment extension whose sole step is calling loadImagesAndFolders.
 */
package app.callbacks

import sticker.ly.frg.FilesFragment

suspend fun FilesFragment.filesLoadCoroutine() {
    loadImagesAndFolders()
}
