/*
 * Checks the headers that the packs service sends, and what it returns when no server answers.
 * Each test first starts a local server that serves files from a data folder and points the
 * "sticker.ly.server" system property at it. The test then builds the service and calls packsList.
 * The server's log shows what arrived, one line per request. The property is cleared after every
 * test so no later test sees an old address.
 */
package sticker.ly.net

import java.net.ServerSocket
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import sticker.ly.data.EmotionsRequestDataModel

/** What every packs service call sends, and an unreachable server, against the stand-in server on a free localhost port. */
@RunWith(RobolectricTestRunner::class)
class PacksServiceTest {
    /**
     * Replaced before every test and stopped after it, so no request log is carried over from one
     * test to the next.
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // Port 0 asks for any free port; baseUrl() then reports the port that was actually bound.
        server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        System.setProperty("sticker.ly.server", server.baseUrl())
    }

    @After
    fun stop() {
        // The property is cleared before the server stops, so a service built afterwards never
        // picks up a dead address.
        System.clearProperty("sticker.ly.server")
        server.stop()
    }

    /**
     * Builds a new service on every call, always after the test has set the server property it
     * needs.
     */
    private fun service() = StickersApiService.create("en", RuntimeEnvironment.getApplication())

    @Test
    fun userAgentAndBearerTokenAreSent() = runBlocking {
        service().packsList(EmotionsRequestDataModel("en", "sticker.ly", "0"))
        // Each log line holds three fields joined by " | ": the request line, the User-Agent and
        // the Authorization header. The destructuring throws if fewer than three fields are
        // present.
        val (request, userAgent, authorization) = server.log.last().split(" | ")
        assertEquals("POST /packsList", request)
        // Only the end of the User-Agent is fixed, so the check is a suffix match; the header
        // itself is the failure message.
        assertTrue(userAgent, userAgent.endsWith("/sticker.ly WASticker 2.0.8/80  (Linux; U; Android 15; en; occ-en; robolectric)"))
        assertTrue(authorization, authorization.startsWith("Bearer stand-in."))
    }

    @Test
    fun anUnreachableServerGivesUserAgentInterceptorsResponse() = runBlocking {
        // Binding port 0 and closing the socket right away gives a port that nothing is listening
        // on.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("sticker.ly.server", "http://localhost:$closedPort/")
        val response = service().packsList(EmotionsRequestDataModel("en", "sticker.ly", "0"))
        // The service gets no exception but a response with code 400, and a message telling the
        // user to try again.
        assertEquals(400, response.code())
        assertEquals("Server is unreachable, please try again later.", response.message())
    }
}
