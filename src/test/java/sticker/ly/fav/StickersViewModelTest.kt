/*
 * Checks that removing a favourite through StickersViewModel clears only its favourite flag: the
 * sticker stays listed under its own pack. The shared database is cleared after the test.
 */
package sticker.ly.fav

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.browse.waitFor
import sticker.ly.data.StickersViewModel
import sticker.ly.db.StickersAppDatabase
import sticker.ly.start.app
import sticker.ly.start.clearDatabase

@RunWith(RobolectricTestRunner::class)
class StickersViewModelTest {
    @After fun tearDown() = clearDatabase()

    @Test
    fun removingAFavouriteKeepsTheStickerInItsPack() {
        val dao = StickersAppDatabase.getInstance(app).getDao()
        val own = sticker("mine.webp", "my-pack")
        runBlocking { dao.insertSticker(own) }
        StickersViewModel(dao, "0").deleteFavorite(own)
        // The DAO is polled because the removal may finish after deleteFavorite returns.
        waitFor("unflagged") { runBlocking { dao.getFavoriteStickers() }.isEmpty() }
        assertEquals(listOf("mine.webp"), runBlocking { dao.getStickers("my-pack") }.map { it.fileName })
    }
}
