package sticker.ly.start

import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer
import sticker.ly.R
import sticker.ly.data.PackList
import sticker.ly.frg.CatsFragment

/**
 * The README's start command: starts the app under Robolectric through its launcher intent, with
 * the stand-ins and the stand-in packs server, and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class FirstScreenTest {
    private val server = StandInServer.start(0, Paths.get("stubs/standin/data"))

    @After
    fun stopServer() {
        System.clearProperty("sticker.ly.server")
        server.stop()
    }

    @Test
    fun printsTheFirstScreen() {
        System.setProperty("sticker.ly.server", server.baseUrl())
        onWifi()
        val activity = startApp().get()
        val cats = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
            .childFragmentManager.fragments.single() as CatsFragment
        // the categories come from the packs service (through Room) once the first-launch refresh ran
        waitFor("categories from the packs service") { cats.catsAdapter.itemCount >= 3 }
        val categories = (0 until cats.catsAdapter.itemCount).map { (cats.catsAdapter.getItem(it) as PackList).title }
        val toolbar = cats.binding.homeToolbar
        val toolbarMenu = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it).title }
        val bottom = activity.binding.navView.menu
        val bottomItems = (0 until bottom.size()).map { bottom.getItem(it) }.filter { it.isEnabled }
        val emojis = (0 until cats.emojisTextAdapter.itemCount).map { cats.emojisTextAdapter.getItem(it).emojiValue }

        println("""
            |
            |=== First screen: ${activity.javaClass.simpleName} (launcher intent), destination ${activity.resources.getResourceEntryName(activity.binding.navView.selectedItemId)}
            |Toolbar title: "${toolbar.title ?: ""}"   toolbar menu: ${toolbarMenu.joinToString(" | ")}
            |Bottom navigation: ${bottomItems.joinToString(" | ") { if (it.isChecked) "[${it.title}]" else "${it.title}" }}   (+ new-sticker button)
            |Emoji strip: ${emojis.joinToString(" ")}
            |Categories: ${categories.joinToString(", ")}
            |""".trimMargin())
        assertTrue(categories.containsAll(listOf("Animals", "Funny", "Love")))
    }
}
