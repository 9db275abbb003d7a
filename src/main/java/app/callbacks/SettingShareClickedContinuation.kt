/*
 * Saves false as the show-invite setting; throws if the repository is null.
 */
package app.callbacks

import sticker.ly.frg.SettingFragment

suspend fun SettingShareClickedContinuation(fragment: SettingFragment) {
  fragment.preferencesRepository!!.updateShowInvite(false)
}
