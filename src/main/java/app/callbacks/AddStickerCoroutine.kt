package app.callbacks

import app.util2.AppHelper
import app.util2.PacksManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.ly.R
import sticker.ly.frg.AddStickerToPackFragment
import sticker.ly.util.Actions
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import sticker.ly.frg.AddStickerToPackFragment.Companion.processAddedSticker
import sticker.ly.frg.AddStickerToPackFragment.Companion.saveStickerToPack
import sticker.ly.frg.AddStickerToPackFragment.Companion.sendToWhatsApp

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
        NavHostFragment.findNavController(this).navigateUp()
        return
    }

    try {
        val navController = NavHostFragment.findNavController(this)

        /* ---------- 1. map action -> nav options (branches keyed by the Actions ordinal) ---------- */
        val navOpts = when (viewModel.action.ordinal) {

            // Case labels are Actions ordinals, so reordering or inserting enum constants changes
            // which branch each action takes.
            1 -> popUpTo(
                false, false, R.id.myStickerDetailsFragment, false, false, -1, -1, -1, -1
            )

            11 -> popUpTo(
                false, false, R.id.myPackDetailsFragment, false, false, -1, -1, -1, -1
            )

            12 -> popUpTo(
                false, false, R.id.stickerDetailsFragment, false, false, -1, -1, -1, -1
            )

            22 -> {
                popUpTo(
                    // clear everything up to and including the editor
                    false, false, R.id.editorFragment, true, false, -1, -1, -1, -1
                )
            }

            23, 26 -> popUpTo(
                // it must clear all until start action
                false, false, navController.graph.startDestination, false, false, -1, -1, -1, -1
            )

            // The whole back stack is searched. When myPacksFragment is absent, these actions get
            // the same options as 23 and 26.
            24, 27 -> {
                // whether "myPacksFragment" is in the back stack
                val containPacksFragmentAfterAddFragment = runCatching { navController.getBackStackEntry(R.id.myPacksFragment) }.isSuccess

                if (containPacksFragmentAfterAddFragment) popUpTo(
                    // it must clear all until "myPacksFragment"
                    false, false, R.id.myPacksFragment, false, false, -1, -1, -1, -1
                ) else popUpTo(
                    // it must clear all until on start action
                    false, false, navController.graph.startDestination, false, false, -1, -1, -1, -1
                )
            }

            25 -> popUpTo(
                false, false, R.id.myPackDetailsFragment, true, false, -1, -1, -1, -1
            )

            28 -> popUpTo(
                // it must clear all until start action
                false, false, navController.graph.startDestination, false, false, -1, -1, -1, -1
            )

            else -> popUpTo(
                false, false, navController.graph.startDestination, false, false, -1, -1, -1, -1
            )
        }

        /* ---------- 2. look up the destination ---------- */
        val destinationId = navOpts.popUpTo

        try {
            val destination = navController.graph.findNode(destinationId)!!
            destination.label
            viewModel.action.name
        } catch (e: Exception) {
            /* ignore */
        }

        /* ---------- 3. build target args ---------- */
        val pack = viewModel.pack!!
        // A null uri list counts as one sticker: three uris give 3, none gives 1.
        val stickerCount = viewModel.stickersUris?.size ?: 1
        val args = MyPackDetailsFragmentArgs(pack, true, stickerCount, viewModel.action, false)

        /* ---------- 4. fall back to the start destination if the target is not in the back stack ---------- */
        val finalNavOpts = if (runCatching { navController.getBackStackEntry(destinationId) }.isSuccess) {
            // The chosen options are kept only when destinationId is already on the back stack.
            // Otherwise the options from the else branch are used instead.
            navOpts
        } else {
            popUpTo(false, false, navController.graph.startDestination, false, false, -1, -1, -1, -1)
        }

        /* ---------- 5. navigate / enable pack ---------- */
        if (viewModel.action == Actions.ADD_TO) {
            // For ADD_TO nothing is navigated here; only enableStickerPack runs.
            val packRef = viewModel.pack ?: return      // bail if null
            sendToWhatsApp(packRef.identifier, packRef.name)
        } else {
            navController.navigate(R.id.myPackDetailsFragment, args.toBundle(), finalNavOpts)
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

            // COPY and ADD_TO copy the sticker; MOVE takes the else branch, which also removes it
            // from its first pack.
            1, 12 ->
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

                            it.fileUri = "${viewModel.stickerUri}"

                            PacksManager.prepareSticker(it, stickerPack, requireContext()).apply {
                                this.lastUpdateDate = Date()
                                database.getDao()!!.insertSticker(this)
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
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("AddStickerToPackFragment")
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        th.message
        return false
    }
}

/** Navigation options that pop the back stack up to popUpTo (inclusive or not), as navigation 2.3.5 builds them. */
private fun popUpTo(singleTop: Boolean, restoreState: Boolean, popUpTo: Int, inclusive: Boolean, saveState: Boolean,
                    enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int): NavOptions =
    NavOptions.Builder().setLaunchSingleTop(singleTop).setPopUpTo(popUpTo, inclusive).setEnterAnim(enterAnim)
        .setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
