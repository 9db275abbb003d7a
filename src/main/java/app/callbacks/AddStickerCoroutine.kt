package app.callbacks

import app.util2.AppHelper
import app.util2.PacksManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.AddStickerToPackFragment
import sticker.ly.util.Actions
import t1.e0_2

/**
 * Runs on the main thread with the save result. On false it shows a toast only while the fragment
 * has a context, then calls q() on the controller and returns without building any navigation
 * options.
 */
private fun AddStickerToPackFragment.navigateAfterAddCoroutine(stickerAdded: Boolean) {
    /* ---------- 0. the sticker was not saved: show an error and go back ---------- */
    if (!stickerAdded) {
        context?.let {
            AppHelper.showShortToast(it, R.string.toast_failed)
        }
        androidx.activity.p.m(this).q()
        return
    }

    try {
        val navController = androidx.activity.p.m(this)

        /* ---------- 1. map action -> nav options (branches keyed by the Actions ordinal) ---------- */
        val navOpts = when (viewModel.action.ordinal) {

            // Case labels are Actions ordinals, so reordering or inserting enum constants changes
            // which branch each action takes.
            1 -> e0_2(
                false, false, R.id.myStickerDetailsFragment, false, false, -1, -1, -1, -1
            )

            11 -> e0_2(
                false, false, R.id.myPackDetailsFragment, false, false, -1, -1, -1, -1
            )

            12 -> e0_2(
                false, false, R.id.stickerDetailsFragment, false, false, -1, -1, -1, -1
            )

            22 -> {
                e0_2(
                    // clear everything up to and including the editor
                    false, false, R.id.editorFragment, true, false, -1, -1, -1, -1
                )
            }

            23, 26 -> e0_2(
                // it must clear all until start action
                false, false, navController.i().n, false, false, -1, -1, -1, -1
            )

            // The whole back stack is searched. When myPacksFragment is absent, these actions get
            // the same options as 23 and 26.
            24, 27 -> {
                // whether "myPacksFragment" is in the back stack
                val containPacksFragmentAfterAddFragment = navController.g_4.any { entry ->
                    entry.d.j == R.id.myPacksFragment
                }

                if (containPacksFragmentAfterAddFragment) e0_2(
                    // it must clear all until "myPacksFragment"
                    false, false, R.id.myPacksFragment, false, false, -1, -1, -1, -1
                ) else e0_2(
                    // it must clear all until on start action
                    false, false, navController.i().n, false, false, -1, -1, -1, -1
                )
            }

            25 -> e0_2(
                false, false, R.id.myPackDetailsFragment, true, false, -1, -1, -1, -1
            )

            28 -> e0_2(
                // it must clear all until start action
                false, false, navController.i().n, false, false, -1, -1, -1, -1
            )

            else -> e0_2(
                false, false, navController.i().n, false, false, -1, -1, -1, -1
            )
        }

        /* ---------- 2. look up the destination ---------- */
        val destinationId = navOpts.c

        try {
            val destination = navController.d(destinationId)!!
            destination.k()
            viewModel.action.name
        } catch (e: Exception) {
            /* ignore */
        }

        /* ---------- 3. build target args ---------- */
        val pack = viewModel.pack!!
        // A null uri list counts as one sticker: three uris give 3, none gives 1.
        val stickerCount = viewModel.uris?.size ?: 1
        val args = androidx.lifecycle.f1.b(pack, true, stickerCount, viewModel.action, 16)

        /* ---------- 4. fall back to the start destination if the target is not in the back stack ---------- */
        val finalNavOpts = if (navController.g_4.any { it.d.j == destinationId }) {
            // The chosen options are kept only when destinationId is already on the back stack.
            // Otherwise the options from the else branch are used instead.
            navOpts
        } else {
            e0_2(false, false, navController.i().n, false, false, -1, -1, -1, -1)
        }

        /* ---------- 5. navigate / enable pack ---------- */
        if (viewModel.action == Actions.ADD_TO) {
            // For ADD_TO nothing is navigated here; only enableStickerPack runs.
            val packRef = viewModel.pack ?: return      // bail if null
            enableStickerPack(packRef.identifier, packRef.name)
        } else {
            navController.m(args.actionId, args.arguments, finalNavOpts)
        }
    } catch (e: Exception) {
        // Any failure, including a null pack at the !! above, is printed and the navigation step
        // is skipped.
        e.printStackTrace()
    }
}

/**
 * Saves on the IO dispatcher, then moves to Main for the toast and navigation. Exceptions from
 * either step are swallowed, so the caller never sees them.
 */
suspend fun AddStickerToPackFragment.addStickerCoroutine() {
    try {
        val stickerAdded =
            withContext(Dispatchers.IO) { saveStickerCoroutine() }

        withContext(Dispatchers.Main) {
            navigateAfterAddCoroutine(stickerAdded)  // regular fun, UI thread
        }
    } catch (e: Exception) {
        // failures here are ignored
    }
}

/**
 * Returns true only when the branch for the action completes without throwing. Any Throwable is
 * printed and reported, and false leads to the error toast.
 */
private suspend fun AddStickerToPackFragment.saveStickerCoroutine(): Boolean {
    try {
        // branches are keyed by the Actions ordinal
        when (viewModel.action.ordinal) {
            22, 23, 24, 26, 27, 28 ->
                addStickerWithUri()

            11 ->
                saveStickerToPack()

            // The old file is deleted first. Then the sticker is inserted, pointed at the new uri,
            // prepared and updated with the current date. With a null pack nothing happens, yet
            // true is still returned.
            25 ->
                run {
                    val stickerPack = viewModel.pack
                    if (stickerPack != null) {
                        // fileName is forced non-null, so a missing sticker or name throws here
                        // and the save returns false.
                        PacksManager.deleteFile(
                            requireContext(),
                            stickerPack.identifier, viewModel.sticker?.fileName!!
                        )

                        viewModel.sticker?.let {
                            database.getDao()!!.insertSticker(it)

                            it.setFileUri("${viewModel.uri}")

                            PacksManager.prepareSticker(it, stickerPack, requireContext()).apply {
                                this.lastUpdateDate = Date()
                                database.getDao()!!.updateSticker(this)
                            }
                            PacksManager.refreshPack(requireContext(), stickerPack)
                        }
                    }
                }

            else -> processAddedSticker()

        }
        return true
    } catch (th: Throwable) {
        th.printStackTrace()
        // Reporting is wrapped on its own so a failure there cannot stop the false result.
        try {
            xb.f_2.a().b("AddStickerToPackFragment")
            xb.f_2.a().c(th)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        th.message
        return false
    }
}
