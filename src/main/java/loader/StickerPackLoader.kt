/*
 * Reads packs straight from the pack folders on disk and builds StickerPack objects whose stickers
 * point at provider uris. loadStickerPack and loadStickers narrow fetchStickerPacks to one folder.
 * Nothing is cached, so every call parses contents.json again.
 */
package loader

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import sticker.ly.data.PackFile
import sticker.ly.data.Sticker
import sticker.ly.data.StickerPack
import java.io.File
import java.util.Date

/**
 * The packs as WhatsApp sees them: each pack folder filesDir/stickerpacks/<identifier> holds its
 * files and the contents.json that PacksManager.writeContents writes; StickerContentProvider
 * serves them under content://AUTHORITY/stickers_asset/<identifier>/<file>.
 */
class StickerPackLoader {
    companion object {
        const val AUTHORITY = "sticker.ly.stickercontentprovider"
        /** The folder under filesDir that holds the pack folders. */
        const val directory = "stickerpacks"

        @JvmStatic
        fun getStickerUri(identifier: String, fileName: String): Uri =
            Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build()

        /** The file's bytes as the provider hands them to WhatsApp; empty when the file is empty. */
        @JvmStatic
        fun fetchStickerAsset(identifier: String, fileName: String, contentResolver: ContentResolver): ByteArray =
            contentResolver.openInputStream(getStickerUri(identifier, fileName))!!.use { it.readBytes() }

        /** The packs of one pack folder, or of every pack folder when identifier is null. */
        @JvmStatic
        fun fetchStickerPacks(context: Context, identifier: String? = null): ArrayList<StickerPack> {
            val root = File(context.filesDir, "stickerpacks")
            // With an identifier, only that folder is tried; without one, every entry of the root
            // is tried, and a missing root yields no packs.
            val dirs = if (identifier != null) listOf(File(root, identifier)) else root.listFiles()?.toList().orEmpty()
            val packs = ArrayList<StickerPack>()
            for (dir in dirs) {
                val contents = File(dir, "contents.json")
                // Entries without contents.json, plain files included, are skipped.
                if (!contents.exists()) continue
                // Malformed JSON makes Gson throw, which ends the whole call.
                val file = Gson().fromJson(contents.readText(), PackFile::class.java)
                // One file may list several packs, and they all share its store links.
                for (sp in file.sticker_packs) {
                    // Missing optional text becomes "", and a missing image data version becomes
                    // "1".
                    val pack = StickerPack(
                        identifier = sp.identifier, name = sp.name, publisher = sp.publisher ?: "",
                        publisherEmail = sp.publisher_email ?: "", publisherWebsite = sp.publisher_website ?: "",
                        privacyPolicyWebsite = sp.privacy_policy_website ?: "",
                        licenseAgreementWebsite = sp.license_agreement_website ?: "",
                        imageDataVersion = sp.image_data_version ?: "1", avoidCache = sp.avoid_cache,
                        publisherOwner = sp.publisher_owner ?: "", trayImageFile = sp.tray_image_file ?: "",
                        androidPlayStoreLink = file.android_play_store_link ?: "",
                        iosAppStoreLink = file.ios_app_store_link ?: "", isAnimated = sp.animated_sticker_pack
                    )
                    // Each sticker keeps its file name and emojis and points at its provider uri;
                    // a pack without a stickers list gets no stickers.
                    pack.stickers = sp.stickers.orEmpty().map {
                        Sticker(0, it.image_file, sp.name, sp.identifier, getStickerUri(sp.identifier, it.image_file).toString(),
                            0, 0, sp.animated_sticker_pack, Date(), false, it.emojis)
                    }
                    packs.add(pack)
                }
            }
            // Folder order follows listFiles, which is not guaranteed.
            return packs
        }

        /**
         * Null when the folder or its packs are absent; when one file lists several packs, the
         * first is returned.
         */
        @JvmStatic
        fun loadStickerPack(context: Context, identifier: String): StickerPack? =
            fetchStickerPacks(context, identifier).firstOrNull()

        /**
         * Rereads the pack from disk by its identifier, ignoring the stickers already on the pack
         * given; returns a new mutable list, empty if the pack is not found.
         */
        @JvmStatic
        fun loadStickers(context: Context, pack: StickerPack): MutableList<Sticker> =
            ArrayList(loadStickerPack(context, pack.identifier)?.stickers.orEmpty())
    }
}
