/*
 * Converts between a JSON array string and a list of JSONObject with one shared Gson; null input
 * gives an empty list.
 */
package sticker.ly.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object TitlesConvertor {
    var gson: Gson = Gson()

    fun stringToStringList(data: String?): List<JSONObject> {
        if (data == null) {
            return emptyList()
        }

        // The anonymous TypeToken subclass keeps the generic list type that erasure would drop.
        val listType = object : TypeToken<List<JSONObject>>() {}.getType()

        return gson.fromJson(data, listType)
    }

    fun StringListToString(someObjects: List<JSONObject?>): String {
        val stringToStringList = gson.toJson(someObjects)
        return stringToStringList
    }
}
