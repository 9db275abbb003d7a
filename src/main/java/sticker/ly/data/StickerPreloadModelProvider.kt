/*
 * Feeds Glide's ListPreloader for a sticker list. getPreloadItems chooses which stickers to fetch
 * ahead for a position, and getPreloadRequestBuilder turns each one into a Glide load of its
 * fileUri, resized to the given pixel width and height.
 */
package sticker.ly.data

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder

import java.util.Collections

class StickerPreloadModelProvider(
    val imageWidthPixels: Int,
    val imageHeightPixels: Int,
    val con: Context,
    val stickers: MutableList<Sticker>,
) : ListPreloader.PreloadModelProvider<Sticker> {

    override fun getPreloadRequestBuilder(item: Sticker): RequestBuilder<*> {
        val con = this.con
        return Glide.with(con).load(item.fileUri)
            .override(imageWidthPixels,imageHeightPixels)

    }

    // Only the first sticker is preloaded, whatever the position
    override fun getPreloadItems(position: Int): MutableList<Sticker> {
        return Collections.singletonList(stickers[0])
    }
}
