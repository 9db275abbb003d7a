package sticker.ly.net

import androidx.paging.PagingSource
import java.net.ServerSocket
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paging.PacksPagingSource
import standin.server.StandInServer
import sticker.ly.data.EmotionStickersDataModel
import sticker.ly.data.EmotionsRequestDataModel
import sticker.ly.data.RemoteStickerPack
import sticker.ly.data.SearchDataModel

/** The packs service calls, against the stand-in server on a free localhost port. */
@RunWith(RobolectricTestRunner::class)
class PacksServiceTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        System.setProperty("sticker.ly.server", server.baseUrl())
    }

    @After
    fun stop() {
        System.clearProperty("sticker.ly.server")
        server.stop()
    }

    private fun service() = StickersApiService.create("en", RuntimeEnvironment.getApplication())

    @Test
    fun packsOfACategoryComePageByPage() = runBlocking {
        val source = PacksPagingSource(service(), "animals", "")
        val pages = mutableListOf<List<String>>()
        var key: Double? = null
        do {
            val params: PagingSource.LoadParams<Double> = if (key == null) PagingSource.LoadParams.Refresh(null, 10, false)
            else PagingSource.LoadParams.Append(key, 10, false)
            val page = source.load(params) as PagingSource.LoadResult.Page<Double, RemoteStickerPack>
            pages += page.data.map { it.id }
            key = page.nextKey
        } while (key != null)
        assertEquals(listOf(listOf("cats", "dogs"), listOf("birds"), emptyList()), pages)
    }

    @Test
    fun searchFindsPacksByTerm() = runBlocking {
        val found = service().search(SearchDataModel("en", "sticker.ly", "0", "PETS")).body()!!
        assertEquals(listOf("cats", "dogs"), found.packs.map { it.id })
    }

    @Test
    fun packInfoByIdAndUnknownIdAsNull() = runBlocking {
        val repository = PacksRepository(Dispatchers.IO, RuntimeEnvironment.getApplication())
        val info = repository.getPackInfo("dogs")!!.result
        assertEquals(server.baseUrl() + "packs/dogs/", info.resourceUrlPrefix)
        assertEquals(listOf("1.webp", "2.webp", "3.webp"), info.stickers.map { it.fileName })
        assertNull(repository.getPackInfo("no-such-pack"))
    }

    @Test
    fun emotionsAndTheStickersOfOne() = runBlocking {
        val emotions = service().emotions(EmotionsRequestDataModel("en", "sticker.ly", "0")).body()!!
        assertEquals(listOf("Happy", "Love", "Sad"), emotions.emotions.map { it.Title })
        val sad = service().emotionStickers(EmotionStickersDataModel(3, "sticker.ly", "0")).body()!!
        assertEquals(listOf("cats", "hearts", "dogs", "risas"), sad.stickers.map { it.packId })
        assertEquals(listOf("\uD83D\uDE3F"), sad.stickers[0].getSticker().emojis)
    }

    @Test
    fun userAgentAndBearerTokenAreSent() = runBlocking {
        service().packsList(EmotionsRequestDataModel("en", "sticker.ly", "0"))
        val (request, userAgent, authorization) = server.log.last().split(" | ")
        assertEquals("POST /packsList", request)
        assertTrue(userAgent, userAgent.endsWith("/sticker.ly WASticker 2.0.8/80  (Linux; U; Android 15; en; occ-en; robolectric)"))
        assertTrue(authorization, authorization.startsWith("Bearer stand-in."))
    }

    @Test
    fun anUnreachableServerGivesUserAgentInterceptorsResponse() = runBlocking {
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("sticker.ly.server", "http://localhost:$closedPort/")
        val response = service().packsList(EmotionsRequestDataModel("en", "sticker.ly", "0"))
        assertEquals(400, response.code())
        assertEquals("Server is unreachable, please try again later.", response.message())
    }
}
