/*
 * Shows a plain list of Tenor media that is not paged. Callers submit a list, FilesDiffCallback
 * matches items by gif URL, and each row is a TenorGifHolder inflated from tenor_image22 with the
 * shared listener and fragment.
 */
package sticker.ly.tenor.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener
import app.holder.sticker.TenorGifHolder
import sticker.ly.R
import sticker.ly.data.TenorMediaContainer

class TenorMediaObjectAdapter(var f: Fragment) :
    ListAdapter<TenorMediaContainer, RecyclerView.ViewHolder>(FilesDiffCallback()) {

    /**
     * Makes ListAdapter's protected getItem public so callers can read the item at a position.
     */
    override fun getItem(position: Int): TenorMediaContainer {
        return super.getItem(position)
    }

    /**
     * Set it through setOnItemClick before rows are created, because onCreateViewHolder reads it.
     */
    lateinit var onItemClickListener: ItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.tenor_image22, parent, false)
        return TenorGifHolder(view, onItemClickListener, f)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val gifHolder = holder as TenorGifHolder
        gifHolder.bindGif(item)
    }

    fun setOnItemClick(ponItemClickListener: ItemClickListener) {
        this.onItemClickListener = ponItemClickListener
    }
}
