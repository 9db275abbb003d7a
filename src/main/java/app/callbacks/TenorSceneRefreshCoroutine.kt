/*
 * Calls showProgressDialog; saveCoroutine invokes it first on the main dispatcher.
 */
package app.callbacks

import sticker.ly.frg.TenorSceneFragment

fun TenorSceneFragment.saveRefreshCoroutine() {
    showProgressDialog()
}
