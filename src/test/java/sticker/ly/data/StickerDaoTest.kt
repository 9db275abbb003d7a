package sticker.ly.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sticker.ly.db.StickersAppDatabase
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StickerDaoTest {
    private val dao = StickersAppDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao()

    @After
    fun close() {
        StickersAppDatabase.instance?.close()
        StickersAppDatabase.instance = null
    }

    private fun sticker(file: String) =
        Sticker(0, file, "Cats", "p1", "content://x/$file", 0, 0, false, Date(), false, listOf("😺"))

    @Test
    fun storesPackWithStickersUpdatesAndDeletes() = runBlocking(Dispatchers.IO) {
        dao.savePack(StickerPack(identifier = "p1", name = "Cats", publisher = "me", publisherOwner = "-", trayImageFile = "tray.webp"))
        dao.insertSticker(sticker("a.webp"))
        dao.insertSticker(sticker("b.webp"))

        // addStickerTrg recounts the pack and bumps its image version once per sticker
        var pack = dao.findPack("p1")
        assertEquals(2L, pack.stickersCount)
        assertEquals("3", pack.imageDataVersion)
        assertEquals(listOf("a.webp", "b.webp"), dao.observePack("p1").first().map { it.fileName })
        assertEquals(listOf("😺"), dao.getSticker("p1", "a.webp").emojis)

        // a sticker's favourite flag, matched by pack and file; findSticker sees favourites only
        dao.updateStickerDetails(true, "p1", "b.webp", Date())
        assertEquals(listOf("b.webp"), dao.getFavoriteStickers().map { it.fileName })
        assertNull(dao.findSticker("a.webp", "p1"))

        dao.setFavorite(true, "p1")
        assertEquals(listOf("p1"), dao.observePacks().first().map { it.identifier })
        assertEquals(1, dao.observeCount().first())

        pack = dao.findPack("p1")
        pack.name = "Kittens"
        dao.updatePack(pack)
        assertEquals("Kittens", dao.getPackById("p1").name)
        assertEquals("4", dao.getPackById("p1").imageDataVersion) // updatePackTrg: name changed

        dao.deleteSticker(dao.getSticker("p1", "a.webp"))
        assertEquals(1L, dao.findPack("p1").stickersCount)

        // deletePackTrg removes the pack's stickers with it
        dao.deletePack(dao.findPack("p1"))
        assertNull(dao.findPack("p1"))
        assertTrue(dao.getStickers("p1").isEmpty())
    }
}
