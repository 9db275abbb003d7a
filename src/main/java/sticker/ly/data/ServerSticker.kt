package sticker.ly.data

import android.net.Uri

import java.io.Serializable
import java.util.Date

import le.h_2

import se.a_2

data class ServerSticker(
    var id: Int,
    var sid: String,
    val animated: Boolean,
    val packId: String,
    val packName: String,
    var resourceUrl: String,
    val viewCount: Long,
    val emojis: String
) : Serializable{
    /**
     * Keeps only the text after the last "/", e.g. packId "p1" with resourceUrl "a/b/c.webp" gives
     * "ns/p1/c.webp".
     */
    fun getPath(): String {
        return "ns/$packId/${
            resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1)
        }"
    }
    fun getSticker(): Sticker {
        if(emojis!=null){
            val listType = object :
                a_2<List<String>>() {}.type
            val gson = h_2()
            val list = gson.c(emojis, a_2.get(listType)) as List<String>

            // last() throws when the URL has no path segments.
            val segments = Uri.parse(resourceUrl).pathSegments
            return Sticker(0,
                segments.last(), packName, packId,
                resourceUrl, 0, viewCount,
                animated, Date(), false,
                list
            )}
        else{
            val segments = Uri.parse(resourceUrl).pathSegments
            return Sticker(0,
                segments.last(), packName, packId,
                resourceUrl, 0, viewCount,
                animated, Date(), false,
                emptyList()
            )
        }
    }
}
