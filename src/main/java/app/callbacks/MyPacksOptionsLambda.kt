/*
 * Waits half a second, then reloads the fragment's pack list through MyPacksFragment.loadMyPacks.
 */
package app.callbacks

import kotlinx.coroutines.delay
import sticker.ly.frg.MyPacksFragment

class MyPacksOptionsLambda(
    private val fragment: MyPacksFragment
) {
    suspend operator fun invoke() {
        delay(500L)
        MyPacksFragment.loadMyPacks(fragment)
    }
}
