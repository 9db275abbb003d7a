/*
 * Tests restoring one of my packs from a backup. The helper writes a zip of the pack's files under
 * the folder named by the firebase.storage.dir property, then deletes the folder and the stickers'
 * rows. The My packs screen is then asked to download. The test waits for the rows, the files and
 * the stored count to come back and for the dialog to close.
 */
package sticker.ly.mypacks

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.browse.waitFor
import sticker.ly.frg.MyPacksFragment
import sticker.ly.start.idle
import sticker.ly.util.Actions

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    @get:Rule val app = MyPacksApp()
    @get:Rule val storage = TemporaryFolder()

    /**
     * Clears the storage directory property so that later tests in this JVM don't read this test's
     * folder.
     */
    @After fun storageDir() { System.clearProperty("firebase.storage.dir") }

    /** Backs the pack's folder up into the storage stand-in where the restore looks, then loses it on the device. */
    private fun backUpThenLose(id: String) {
        System.setProperty("firebase.storage.dir", storage.root.path)
        val dir = File(app.activity.filesDir, "stickerpacks/$id")
        // Reads every file into memory before the folder is deleted, so the zip can be written
        // from these copies.
        val files = dir.listFiles()!!.associate { it.name to it.readBytes() }
        dir.deleteRecursively()
        runBlocking { app.dao.deleteStickersByPackId(id) }
        // the backup of the pack's current version
        val pack = runBlocking { app.dao.findPack(id) }!!
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // The zip sits under the signed-in user's uid, the pack id and its imageDataVersion, so a
        // restore that reads the current version finds it.
        val zip = File(storage.root, "sticker-app.example/backups/sticker.ly/$uid/packs/$id/${pack.imageDataVersion}/pack.zip")
        zip.parentFile!!.mkdirs()
        ZipOutputStream(zip.outputStream()).use { out ->
            files.forEach { (name, bytes) -> out.putNextEntry(ZipEntry(name)); out.write(bytes); out.closeEntry() }
        }
    }

    @Test
    fun restoreBringsBackTheStickersOfTheBackup() {
        app.myPack("mine1", stickers = 2)
        backUpThenLose("mine1")
        app.activity.binding.navView.selectedItemId = R.id.myPacksFragment
        idle()
        val myPacks = app.current() as MyPacksFragment
        val list = myPacks.requireView().findViewById<RecyclerView>(R.id.myPacksRecyclerview)
        waitFor("my packs") { list.adapter!!.itemCount == 1 }
        // no row offers the restore (Actions.DOWNLOAD comes only from the tray rows of ListType.ADDED,
        // which no list uses): the My packs screen is asked as such a row would ask it
        myPacks.onItemClick(0, Actions.DOWNLOAD)
        // The restore dialog opens at once; the waits below cover its work.
        assertEquals(R.id.downloadMyPackFragment, app.nav.currentDestination!!.id)
        waitFor("restored") { runBlocking { app.dao.getStickers("mine1") }.size == 2 }
        assertTrue(File(app.activity.filesDir, "stickerpacks/mine1/0.webp").exists())
        waitFor("dialog closed") { app.nav.currentDestination!!.id == R.id.myPacksFragment }
        assertEquals(2L, runBlocking { app.dao.findPack("mine1") }!!.stickersCount)
    }
}
