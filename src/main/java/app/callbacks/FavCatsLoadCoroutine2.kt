/*
 * Loads every saved sticker and, if there is at least one, shows the first one's image in the
 * fragment's image view.
 */
package app.callbacks

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sticker.ly.R
import sticker.ly.data.GlideApp
import sticker.ly.data.Sticker
import sticker.ly.frg.FavCatsFragment

suspend fun favCatsLoadCoroutine2(frg: FavCatsFragment) {

    val cats: List<Sticker> = frg.database.getDao()!!.allStickers()
    if (cats.isEmpty()) return
    // The request is launched on the main thread in the view lifecycle scope, so it does not start
    // after the view is destroyed.
    frg.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        // If the first URI fails, Glide retries with the URI from swapCdnHost, and if that also
        // fails it shows the load_error drawable.
        val builder: RequestBuilder<Drawable> =
            GlideApp.with(frg)
                .load(cats[0].getFileUri())
                .error(
                    Glide.with(frg)
                        .load(FavCatsFragment.swapCdnHost(frg, cats[0].getFileUri()))
                        .error(R.drawable.load_error)
                )
        builder.into(frg.binding!!.imageView)
    }
}
