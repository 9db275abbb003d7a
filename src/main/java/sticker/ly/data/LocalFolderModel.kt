/*
 * A local image folder with its name, path, uri, bucket id and images; getGenreIds always returns
 * null.
 */
package sticker.ly.data

import android.net.Uri

class LocalFolderModel: RecyclerItem {
    override fun getGenreIds(): List<Int>? {
        return null
    }
    var name: String? = null
    var path: String? = null
    var uri: Uri? = null
    var showAdd: Boolean = true
    var bucketId: Int = 0
    val pictureContentList: ArrayList<LocalImageModel> = java.util.ArrayList()
}
