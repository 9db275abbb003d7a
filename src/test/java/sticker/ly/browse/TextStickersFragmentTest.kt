/*
 * Checks the text-sticker list reached through the picker's text action. A blank sticker with id 0
 * comes first, then the collection's three. Tapping one opens the text screen with its style, on
 * top of the editor, which holds the action and the chosen sticker. Tapping the blank one opens
 * the text screen with no style.
 */
package sticker.ly.browse

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import navhost.NavHostLookup
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.data.TextSticker
import sticker.ly.frg.TextStickersFragment
import sticker.ly.maker.models.EditorTextStyle
import sticker.ly.start.idle
import sticker.ly.util.Actions
import sticker.ly.util.PickerActions

@RunWith(RobolectricTestRunner::class)
class TextStickersFragmentTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun textStickersFromTheCollectionEachOpensTheEditorWithItsStyle() {
        val activity = standIn.start().get()
        val nav = NavHostLookup.findNavController(activity)
        // the picker's text action, for a new sticker from home
        nav.navigate(R.id.pickerActionFragment, bundleOf("action" to Actions.NEW_FROM_HOME, "pickerAction" to PickerActions.TEXT))
        idle()
        val fragment = activity.current() as TextStickersFragment
        // Four items are expected: the blank one plus three from the collection.
        waitFor("text stickers") { fragment.adapter.itemCount == 4 }
        // the blank one first, then the collection by createDate
        assertEquals(listOf("0", "text01", "text02", "text03"), (0 until 4).map { fragment.adapter.getItem(it).id })
        assertEquals(listOf("Good morning!"), fragment.adapter.getItem(1).textList)
        // The fourth item, text03, is the locked one.
        assertEquals(true, fragment.adapter.getItem(3).isLocked)

        val list = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        // Rows must be laid out before click can find their view holders.
        waitFor("rows") { list.childCount == 4 }
        list.click(2)
        // the editor places the text sticker and opens its text screen with the sticker's style
        assertEquals(R.id.addTextFragment, nav.currentDestination!!.id)
        assertEquals("LOL", (nav.currentBackStackEntry!!.arguments!!.get("edTextStyle") as EditorTextStyle).text)
        // The editor sits just under the text screen on the back stack and keeps the action and
        // the chosen sticker.
        val editor = nav.previousBackStackEntry!!
        assertEquals(R.id.editorFragment, editor.destination.id)
        assertEquals(Actions.NEW_FROM_HOME, editor.arguments!!.get("action"))
        assertEquals("text02", (editor.arguments!!.get("textSticker") as TextSticker).id)
        // Pops back to the list without removing it (inclusive is false). Its view is rebuilt, so
        // the list is looked up again below.
        nav.popBackStack(R.id.textStickersFragment, false)
        idle()
        activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview).click(0)
        assertEquals(R.id.addTextFragment, nav.currentDestination!!.id)
        assertEquals(null, nav.currentBackStackEntry!!.arguments!!.get("edTextStyle"))
        assertEquals("0", (nav.previousBackStackEntry!!.arguments!!.get("textSticker") as TextSticker).id)
    }
}
