/*
 * Converts values Room cannot store directly: Date to an epoch-millisecond Long and back, string
 * lists to and from Gson JSON, and text dates in one fixed pattern. As a ProvidedTypeConverter, an
 * instance must be passed to the Room builder with addTypeConverter.
 */
package sticker.ly.data

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

@ProvidedTypeConverter
class DataConvertor {
    var gson: Gson = Gson()

    @TypeConverter
    fun fromString(value: String?): Date? {
        if (value != null) {
            // The pattern uses the default locale, so month names must match it; text that fails
            // to parse gives null.
            val df: DateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss")
            try {
                return df.parse(value)
            } catch (ignored: ParseException) {
            }
        }
        return null
    }

    @TypeConverter
    fun stringListToString(someObjects: List<String>): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    fun stringToStringList(data: String?): List<String> {
        // A null column reads back as an empty list rather than null.
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) {
            date.time
        } else null
    }
}
