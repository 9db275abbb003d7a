/*
 * Converts a sticker record received from a server for local use. getPath builds a relative path
 * from the pack id and the file name at the end of resourceUrl. getSticker turns the record into a
 * Sticker, decoding the emojis field from JSON. The class implements Serializable.
 */
package sticker.ly.data

import android.net.Uri

import java.io.Serializable
import java.util.Date

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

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
    fun getPath(): String {
        // Keeps the text after the last slash, so packId "p1" with resourceUrl ".../a/b.webp"
        // gives "ns/p1/b.webp"; with no slash, lastIndexOf returns -1 and the whole URL is kept.
        return "ns/$packId/${
            resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1)
        }"
    }
    fun getSticker(): Sticker {
        if(emojis!=null){
            val listType = object :
                TypeToken<List<String>>() {}.type
            val gson = Gson()
            // emojis must hold a JSON array of strings such as ["a","b"]; malformed JSON makes
            // Gson throw.
            val list = gson.fromJson(emojis, TypeToken.get(listType)) as List<String>

            // segments.last() throws if the URL has no path segments.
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
