/*
 * A Serializable type for list items that may expose genre ids.
 */
package sticker.ly.data

import java.io.Serializable

interface RecyclerItem : Serializable {
    fun getGenreIds(): List<Int>?
}
