/*
 * Creates a pack with a random UUID identifier and localized name and publisher, and points its
 * tray image at "tray.webp" under that identifier. It then copies up to 30 favourites from the
 * fragment's adapter and rebuilds each one for the pack through PacksManager. The pack row is
 * saved first, then each sticker, then the pack is updated by id and synced. Finally it navigates
 * on the main thread to the pack's details. If building the pack fails, nothing is saved and no
 * navigation happens.
 */
package app.callbacks

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import loader.StickerPackLoader
import app.util2.PacksManager
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import sticker.ly.frg.FavStickersFragment
import sticker.ly.util.Actions

/**
 * Creates a new default pack from up to 30 favourite stickers, stores it with its stickers
 * and then navigates to it.
 */
suspend fun CreateDefaultPackCoroutine(f: FavStickersFragment) {
    // The try covers only building the pack and launching its follow-up coroutine; any exception
    // there yields null, which skips saving and navigation.
    val newPack = try {
        val pack = StickerPack(
            UUID.randomUUID().toString(),
            f.getString(R.string.default_pack_name, 1),
            f.getString(R.string.default_publisher),
            "",
            "https://maker.example",
            "https://maker.example/PrivacyPolicy",
            "https://maker.example/PrivacyPolicy",
            "1",
            false,
            "-",
            "0",
            "https://play.google.com/store/apps/details?id=com.example.app",
            "",
            true,
            true,
            false,
            "",
            0L,
            0L,
            0L,
            Date(),
            Date(),
            ArrayList(),
            ArrayList(),
            "",
            "",
            "0",
            true,
            false,
            "",
            ""
        )
        pack.trayImageUrl = StickerPackLoader.getStickerUri(pack.identifier, "tray.webp").toString()
        // Runs on its own in the fragment's lifecycle scope and is not awaited, so it starts
        // before the stickers are saved.
        f.lifecycleScope.launch {
            DefaultPackCreatedCoroutine(f, pack)
        }
        pack
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (newPack != null) {
        // With 45 favourites, the loop adds indices 0 to 29 and stops when the list reaches 30.
        val max = 30
        val stickers = ArrayList<Sticker>()
        f.adapter.apply {
            // every adapter item is a favourite sticker (the fragment adds no trailing row)
            val c = itemCount
            for (i in 0 until c) {
                val item = getItem(i)
                stickers.add(item as Sticker)
                if (stickers.size == max) {
                    break
                }
            }
        }
        val stickersPrepared = ArrayList<Sticker>()
        val c = f.requireContext()
        stickers.forEach {
            try {
                // Each sticker is rebuilt from its file URI, keeps its animated flag, and is then
                // prepared against the new pack and context.
                val uri = Uri.parse(it.fileUri)
                val sticker = PacksManager.newSticker(uri)
                sticker.animated = it.animated
                stickersPrepared.add(PacksManager.prepareSticker(sticker, newPack, c))
            } catch (e: Exception) {
                System.gc()
                e.printStackTrace()
                throw Exception(e.message, e.cause)
            } catch (memory: OutOfMemoryError) {
                System.gc()
                memory.printStackTrace()
                throw Exception(memory.message, memory.cause)
            }
        }//forEachSticker
        // The pack must exist before its stickers are inserted; the !! throws if the DAO is null.
        f.database.getDao()!!.savePack(newPack)
        stickersPrepared.forEach {
            f.database.getDao()!!.insertSticker(it)
        }

        // Runs only after every sticker has been inserted.
        f.database.getDao()!!.updatePackById(newPack.identifier)
        // contents.json, which the content provider serves to WhatsApp
        PacksManager.syncPack(newPack.identifier, c)
    }
    val newPackFinal = newPack

    if (newPackFinal != null) {
        // Pops the back stack up to and including catsFragment, so going back skips the screens
        // that led here.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.catsFragment, true)
            .build()
        // Uses the view's lifecycle scope, so navigation is cancelled if the view is gone, and the
        // Main dispatcher because the NavController must be used on the main thread.
        f.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val directions = MyPackDetailsFragmentArgs(newPackFinal, false, 0, Actions.NEW_FROM_HOME, false)
            NavHostFragment.findNavController(f).navigate(R.id.myPackDetailsFragment, directions.toBundle(), navOptions)
        }

    }

}
