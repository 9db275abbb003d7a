package sticker.ly.tenor

import app.callbacks.TrendingCategoriesLoader
import java.nio.file.Paths
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer
import sticker.ly.frg.TrendingFragment
import tenor.TenorConfig

/** The featured categories, loaded as TrendingCategoriesLoader loads them (pending: needs TrendingFragment built). */
@RunWith(RobolectricTestRunner::class)
class TrendingCategoriesLoaderTest {
    @Test
    fun theLoaderAsksForTheFeaturedCategoriesWithTheKeysAndTheDeviceLocale() {
        val server = StandInServer.start(0, Paths.get("stubs/standin/data"))
        try {
            System.setProperty("sticker.ly.server", server.baseUrl())
            TenorConfig.apiKey = "standin-tenor-key"
            TenorConfig.clientKey = "sticker.ly"
            Locale.setDefault(Locale.US)
            assertEquals(Unit, TrendingCategoriesLoader(TrendingFragment(), null).invokeSuspend(Unit))
            assertEquals(listOf("GET /v2/categories?type=featured&contentfilter=medium&locale=en&country=US" +
                "&key=standin-tenor-key&client_key=sticker.ly"), server.log)
        } finally {
            System.clearProperty("sticker.ly.server")
            server.stop()
        }
    }
}
