/*
 * Gathers what an image query needs: the external images content uri, the seven columns to read, a
 * shared instance slot and the most recent cursor.
 */
package gallery

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

/** The device's images in the MediaStore, as the files screen queries them: where, and which columns. */
class ImageStore(val context: Context) {
    val projection = arrayOf(
        "_display_name", "_data", "_size", "date_modified", "_id", "bucket_display_name", "bucket_id"
    )

    companion object {
        // Null until something assigns it; nothing here creates one.
        var instance: ImageStore? = null
        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        /** the last query's cursor */
        var cursor: Cursor? = null
    }
}
