/*
 * Shows local images in a RecyclerView with three layouts chosen per item: a plain image, an image
 * with a close control, and a camera tile. Full binds pass the model to LocalImageViewHolder.bind
 * and load its uri with Glide, center-cropped, with load_error shown on failure. Partial binds
 * come through the payload overload: a LocalImageModel payload, which FilesDiffCallback sends when
 * selection changes, rebinds without reloading the image, and a Boolean payload shows or hides the
 * overlay and check box. setOnItemClick must be called before rows are created.
 */
package sticker.ly.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import listeners.ItemClickListener

import com.bumptech.glide.Glide

import app.holder.sticker.LocalImageViewHolder

import sticker.ly.R

class FilesAdapter : ListAdapter<LocalImageModel, RecyclerView.ViewHolder>(FilesDiffCallback()) {
    lateinit var onItemClickListener: ItemClickListener


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)


        when (getItemViewType(position)) {
            // Type 3, the camera tile, is neither bound nor loaded here and keeps its inflated
            // layout.
            1,2 -> {
                val imageHolder = holder as LocalImageViewHolder
                // A failure in bind or in starting the Glide request is only printed; the row is
                // left as far as binding got.
                try {
                    imageHolder.bind(item)
                    Glide.with(imageHolder.itemView).load(item.uri).error(R.drawable.load_error)
                        .apply(imageHolder.requestOptions)
                        .centerCrop()
                        .into(imageHolder.imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: LocalImageViewHolder? = null

        when (viewType) {


            1 -> {
                viewHolder = LocalImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.local_image, parent, false),
                    onItemClickListener
                )
            }

            2 -> {
                viewHolder = LocalImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.local_image_selected, parent, false),
                    onItemClickListener
                )
            }
            3 -> {
                viewHolder = LocalImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.take_image, parent, false),
                    onItemClickListener
                )
            }
        }

        return viewHolder!!

    }


    /**
     * Only the first payload is read; when several payloads are merged for one row, the rest are
     * ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when (val obj = payloads[0]) {


                is Boolean -> {
                    val eloVieHolder = holder as LocalImageViewHolder

                    // Without the overlay view there is nothing to toggle
                    val overlay = eloVieHolder.itemView.findViewById<View>(R.id.fff) ?: return
                    if (obj) {
                        overlay.visibility = View.VISIBLE
                        eloVieHolder.itemView.findViewById<View>(R.id.checkBox).visibility = View.VISIBLE
                    } else {
                        overlay.visibility = View.INVISIBLE
                        eloVieHolder.itemView.findViewById<View>(R.id.checkBox).visibility = View.INVISIBLE
                    }

                }
                is LocalImageModel -> {
                    val imageHolder = holder as LocalImageViewHolder
                    imageHolder.bind(obj)
                }
            }
        }
    }


    public override fun getItem(position: Int): LocalImageModel {
        return super.getItem(position)
    }

    // 3: camera tile, 2: image with close button, 1: plain image
    override fun getItemViewType(position: Int): Int {
        // Example: an item with isCamera and isShowClose both true gets type 3, because the camera
        // check comes first.
        val item = getItem(position)
        if(item is LocalImageModel){
            return if (item.isCamera) {
                3
            } else if(item.isShowClose)
            {
                2
            }else 1
        }
        return 0
    }


    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        onItemClickListener = ponItemClickListener
    }
}
