/*
 * Runs PackDetailsLoader in the fragment's lifecycleScope, so it is cancelled when that lifecycle
 * is destroyed.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sticker.ly.frg.PackDetailsLinkFragment

fun PackDetailsGetPackContinuation(packId: String, fragment: PackDetailsLinkFragment) {
  fragment.lifecycleScope.launch {
    PackDetailsLoader(packId, fragment)
  }
}
