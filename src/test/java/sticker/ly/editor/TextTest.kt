/*
 * Adds a text sticker through the editor's add-text screen. The test then styles the sticker with
 * a font, the outline preset, a solid colour, a gradient, full opacity and the 3D shadow, and
 * opens it again from its edit handle. All style checks read one EditorTextStyle object that the
 * panels change in place, and the final assertions confirm that editing again keeps the same
 * sticker view.
 */
package sticker.ly.editor

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.editor.TextColorFragment
import app.editor.adapter.ColorPickerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.R
import sticker.ly.maker.frg.AddTextFragment
import sticker.ly.maker.frg.EditorFontsFragment
import sticker.ly.maker.views.EditorTextView
import sticker.ly.browse.StandIn
import sticker.ly.picker.top
import styles.ShadowStyle

@RunWith(RobolectricTestRunner::class)
class TextTest {
    @get:Rule val standIn = StandIn()

    /**
     * Set at the start of the test and read by addText.
     */
    private lateinit var host: EditorHost

    /** The add-text screen the editor opened. */
    private fun addText(text: String) {
        // addText requires the add-text screen to be current, types the text, presses done and
        // waits until the editor is the destination again.
        assertEquals(R.id.addTextFragment, host.nav.currentDestination!!.id)
        val screen = host.activity.top() as AddTextFragment
        screen.requireView().findViewById<EditText>(R.id.addTextEditor).setText(text)
        tap(screen.binding!!.doneBtn)
        waitFor("back on the editor") { host.nav.currentDestination!!.id == R.id.editorFragment }
    }

    /** A tap on a view that the user sees. */
    private fun tap(view: View) {
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window, so tap fails on a hidden control.
        assertTrue(view.isShown)
        click(view)
    }

    @Test
    fun textIsAddedStyledAndEditedAgain() {
        host = standIn.editor(solid(300, 300, Color.RED))
        tap(host.binding.edBtnText)
        addText("Hello")
        val sticker = host.editor.views.filterIsInstance<EditorTextView>().single()
        val style = sticker.getTextStyle()!!
        assertEquals("Hello", style.text)
        idle()
        // font
        val fonts = host.page<EditorFontsFragment>()
        assertTrue(fonts.binding!!.textFontsRecyclerView.isShown)
        // Picks the font at position 3, and the style's font must match the font list's entry 3.
        clickItem(fonts.binding!!.textFontsRecyclerView, 3)
        assertEquals(fonts.fontList[3].fontStyle, style.textFont.fontStyle)

        // the outline preset: white text outlined in black, its preview lit
        tap(fonts.binding!!.tempStyle5)
        assertEquals(ShadowStyle.OUTLINE, style.shadowStyle)
        // Only the first stop of each colour list is compared.
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf(style.textColor.colors[0], style.borderColor.colors[0]))
        assertTrue(fonts.binding!!.tempStyle5.isActivated)

        // the colour tab: a colour, then a gradient (its text/border/label switch and shadow pad stay hidden)
        tap(host.binding.tabLayout.getTabAt(1)!!.view)
        val colors = host.page<TextColorFragment>()
        val list = colors.binding!!.colorRecyclerView
        assertTrue(list.isShown)
        clickItem(list, 12)
        assertEquals((list.adapter as ColorPickerAdapter).colors[12], style.textColor)
        // The chosen gradient is the last entry with at least two stops whose first two differ. An
        // entry whose first two stops are equal is treated as solid.
        val gradient = (list.adapter as ColorPickerAdapter).colors.indexOfLast { it.colors.size > 1 && it.colors[0] != it.colors[1] }
        clickItem(list, gradient)
        assertTrue(style.textColor.colors.size > 1)
        // the opacity slider at its end: the text fully opaque
        colors.binding!!.slider.value = colors.binding!!.slider.valueTo
        assertEquals(255, style.textColor.alpha)

        // the 3D shadow button
        tap(colors.binding!!.getRoot().findViewById(R.id.shadow_22))
        assertEquals(ShadowStyle.TEXT_3D, style.shadowStyle)
        // The sticker still returns the very style object that the panels have been changing.
        assertSame(style, sticker.getTextStyle())

        // edit it again: the sticker's edit handle opens the text screen with its text
        sticker.setActive(true)
        touch(sticker, MotionEvent.ACTION_DOWN, 2f, sticker.height - 2f)
        touch(sticker, MotionEvent.ACTION_UP, 2f, sticker.height - 2f)
        idle()
        addText("Hello again")
        // Editing replaces the text in place: the same view is still the only text sticker.
        assertSame(sticker, host.editor.views.filterIsInstance<EditorTextView>().single())
        assertEquals("Hello again", sticker.getTextStyle()!!.text)
    }
}
