/*
 * The row's title, count and icon views are found once, when the holder is made. The fields are
 * public so whoever binds the row can fill them and set packList and the click listener.
 */
package app.holder.sticker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener
import sticker.ly.R
import sticker.ly.data.PackList
import sticker.ly.util.Actions

/** A category row of the categories screen; a tap selects it. */
class CategoryHolder(view: View, val fragment: Fragment) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.cat_title)
    val count: TextView = view.findViewById(R.id.cat_count)
    val icon: ImageView = view.findViewById(R.id.cat_icon)
    var packList: PackList? = null
    var onItemClickListener: ItemClickListener? = null

    init {
        // The listener and the position are both read at tap time, so the listener may be set or
        // replaced after construction.
        view.setOnClickListener { onItemClickListener?.onItemClick(bindingAdapterPosition, Actions.SELECT) }
    }
}
