/*
 * Reads the whole asset file as text on the calling thread and parses it; a missing file or bad
 * JSON throws.
 */
package assets

import android.content.Context
import org.json.JSONArray

/** The brush packs the draw panel offers, listed in assets/brush/brushes.json. */
object BrushAssets {
    @JvmStatic
    fun readBrushList(context: Context): JSONArray =
        JSONArray(context.assets.open("brush/brushes.json").bufferedReader().use { it.readText() })
}
