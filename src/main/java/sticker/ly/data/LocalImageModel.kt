/*
 * One local image with path, uri, folder and selection flags; selectedCounter starts at -1 and
 * getGenreIds always returns null.
 */
package sticker.ly.data

import android.net.Uri

class LocalImageModel: RecyclerItem {
    override fun getGenreIds(): List<Int>? {
        return null
    }
    var path: String? = null
    var uri: Uri? = null
    var dateAdded: Long? = null
    var folder: String? = null
    var isSelected = false
    var selectedCounter = -1
    var isCamera = false
    var isPreview: Boolean = false
    var isShowClose: Boolean = false
    var id: Int = 0


}
