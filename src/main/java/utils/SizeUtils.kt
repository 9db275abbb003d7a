/*
 * At density 2.75, 10 dp gives 27.5, and adding 0.5 before truncating makes it 28 px.
 */
package utils

import android.content.res.Resources

object SizeUtils {
    /** dp to pixels at the screen's density, rounded. */
    fun scaleSize(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
