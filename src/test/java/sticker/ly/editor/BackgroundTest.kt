/*
 * Checks the editor's background and border tools on an editor opened with solid(300, 300,
 * Color.RED). Background swatches set either a ColorDrawable or a GradientDrawable on the editor's
 * container. Border swatches set the editor's color only while the border switch is on.
 */
package sticker.ly.editor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.editor.BackgroundColorFragment
import app.editor.BorderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.ly.maker.models.ColorType
import sticker.ly.browse.StandIn

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun backgroundTakesAColourOrAGradientAndTheBorderItsColourOnlyWhenSwitchedOn() {
        val host = standIn.editor(solid(300, 300, Color.RED))
        click(host.binding.addPhotoBtn)
        assertEquals(View.VISIBLE, host.binding.backgroundView.visibility)
        val background = host.page<BackgroundColorFragment>()
        val swatches = background.binding!!.recyclerView
        // Picks the first single-colour swatch that is fully opaque, with alpha 255.
        val solid = background.colors.indexOfFirst { it.colorType == ColorType.ONE && Color.alpha(it.colors[0]) == 255 }
        clickItem(swatches, solid)
        assertEquals(background.colors[solid].colors[0], (host.editor.container.background as ColorDrawable).color)
        // The last swatch whose type is not ONE is used as the gradient.
        val gradient = background.colors.indexOfLast { it.colorType != ColorType.ONE }
        clickItem(swatches, gradient)
        // Compared as lists, because arrays compare by identity.
        assertEquals(background.colors[gradient].colors.toList(), (host.editor.container.background as GradientDrawable).colors!!.toList())

        click(host.binding.closeBackgroundBtn)
        click(host.binding.addBorderBtn)
        val border = host.page<BorderFragment>()
        val borderSwatches = border.binding!!.recyclerView
        // off: a tap sets no border
        clickItem(borderSwatches, 5)
        assertNull(host.editor.color)
        border.binding!!.borderSwitch.isChecked = true
        clickItem(borderSwatches, 5)
        // assertSame checks that the swatch object itself is stored.
        assertSame(border.colors[5], host.editor.color)
        // switched off again, the border goes
        border.binding!!.borderSwitch.isChecked = false
        // Turning the switch off clears the colour without another tap.
        assertNull(host.editor.color)
    }
}
