/*
 * Resets the text and draw style selections, drops the back-press callback, then pops the
 * navigation back stack and returns whether it popped.
 */
package sticker.ly.maker.frg

internal suspend fun EditorFragment.exitClearSelection(): Boolean {
    // Failures while resetting the style view models are ignored
    try {
        textStyleViewModel.selectedItem.value = null
        // viewLifecycleOwner throws when the fragment has no view; the catch absorbs that.
        drawStyleViewModel.selectedItem.removeObservers(viewLifecycleOwner)
    } catch (e: Exception) {}

    backPressedCallback?.isEnabled = false
    backPressedCallback?.remove()

    return androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
}
