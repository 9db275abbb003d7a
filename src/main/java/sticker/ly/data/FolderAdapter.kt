/*
 * Binds local image folders into pack-style rows, each showing the folder name, a sticker count
 * and up to five Fresco thumbnails. ListAdapter diffs each submitted list through
 * FoldersDiffCallback before rows rebind. onCreateViewHolder passes onItemClickListener into every
 * PackViewHolder, so setOnItemClick must be called before the first row is created, or reading the
 * lateinit field throws.
 */
package sticker.ly.data

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

import app.holder.sticker.PackViewHolder

import listeners.ItemClickListener

import sticker.ly.R

class FolderAdapter :
    ListAdapter<LocalFolderModel, RecyclerView.ViewHolder>(FoldersDiffCallback()) {

     /**
      * Read on every bind, so changing it only affects rows bound after the change.
      */
     var showAdd: Boolean = false


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever returns a PackViewHolder.
        val packHolder = holder as PackViewHolder


        val showAdd = showAdd
       // INVISIBLE rather than GONE keeps the button's space, so row layout stays the same either
       // way.
       packHolder.addToWhatsButton.visibility = if (showAdd) View.VISIBLE else View.INVISIBLE


        packHolder.preview5.isVisible = false
        packHolder.blankView.isVisible = false
        packHolder.hBlankView.run {


            isVisible = false
            isVisible = false
            isVisible = false
        }

        packHolder.titleView.text = item.name
        // The count is the number of images loaded for the folder, for example 3 pictures gives
        // the string formatted with 3.
        packHolder.countView.text = packHolder.itemView.resources.getString(
            R.string.count_stickers,
            item.pictureContentList.size
        )
        val previews = listOf(
            packHolder.preview1,
            packHolder.preview2,
            packHolder.preview3,
            packHolder.preview4,
            packHolder.preview5
        )
        // Each preview slot may be null, and a null slot is skipped.
        previews.forEachIndexed { i, v ->
            v?.run {
                // Cleared first so a recycled slot never shows another folder's image; slots past
                // pictureContentList.size stay empty.
                setImageRequest(null)
                        try {
                            // With 3 pictures, slots 0 to 2 get requests and slots 3 and 4 stay
                            // cleared.
                            if (i < item.pictureContentList.size) {
                                // A previewSize of 96.7 truncates to 96 and decodes at 96 by 96,
                                // while zero or less passes null and skips resizing.
                                val request = ImageRequestBuilder.newBuilderWithSource(
                                        item.pictureContentList[i].uri
                                    )
                                        .setProgressiveRenderingEnabled(true)
                                        .setResizeOptions(
                                            packHolder.previewSize.toInt().takeIf { it > 0 }
                                                ?.let { ResizeOptions(it, it) }
                                        )
                                        .build()
                                // a fresh controller that takes over the view's current one
                                controller = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setOldController(controller)
                                    .build()
                            }
                        } catch (e: OutOfMemoryError) {
                            // On out-of-memory the slot keeps the cleared image and binding moves
                            // on to the next slot.
                            System.gc()
                        } catch (e: Exception) {
                            // Any other failure hides this slot entirely.
                            visibility = View.GONE
                            e.printStackTrace()
                        }
                }
            }
        }

    /**
     * Made public so code outside the adapter can fetch the folder at a row position.
     */
    public override fun getItem(position: Int): LocalFolderModel {
        return super.getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.images_dir_list_item, parent, false)
        return PackViewHolder(view, onItemClickListener)
    }

    lateinit var onItemClickListener: ItemClickListener


    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        onItemClickListener = ponItemClickListener
    }

}
